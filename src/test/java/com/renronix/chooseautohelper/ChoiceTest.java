/*
 * Helpers that drive the intelligent choice questionnaire under Robolectric: they open Home, tap a
 * grid item, capture the intent it started and host it in FragmentContainerActivity, then answer
 * rows through the wheel dialog and the right-hand option drawer. Every tap is followed by idling
 * the main looper, and the animated steps by settle, so posted callbacks and drawer animations
 * have finished before a test reads the screen. Results travel back to a caller through give,
 * which pauses the caller around receiveResult. answers and answered build the
 * QuestionAnswerListModel a questionnaire returns, so caller tests can fake it without answering
 * the questions.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.model.QuestionAnswerModel;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps through the PK / intelligent choice screens, shared by their tests.
 */
public abstract class ChoiceTest extends AppTest {

    /**
     * Idling the main looper after the click runs whatever the click posted, so the caller sees
     * its effects at once.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup drives Home through create, start, resume and visible, so its grid has laid-out
     * children that tapGrid can read.
     */
    static ActivityController<HomeActivity> home() { return Robolectric.buildActivity(HomeActivity.class).setup(); }

    /** Taps the Home grid item with this label; the intent it started. */
    static Intent tapGrid(HomeActivity home, String label, int requestCode) {
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        // Only children already laid out are scanned, and every child whose label matches is
        // clicked. If none matches, nothing is started and started then fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.home_menu_name)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return started(home, requestCode);
    }

    static Intent started(Activity from, int requestCode) {
        // Each call takes one entry off the shadow's queue of start-for-result requests. The
        // request code check ties the intent to the expected caller.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    static FragmentContainerActivity open(Intent intent) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** The finished activity's result goes back to the caller, paused meanwhile as on a device. */
    static void deliver(ActivityController<? extends Activity> caller, Intent request, Activity finished) {
        // The result is read from the shadow only once finish has been called; an activity that
        // has not finished fails here.
        assertTrue(finished.isFinishing());
        give(caller, request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static void give(ActivityController<? extends Activity> caller, Intent request, int code, Intent data) {
        // Pausing before receiveResult and resuming after it gives the caller onActivityResult
        // while paused, then onResume, in the same order as on a device.
        caller.pause();
        shadowOf(caller.get()).receiveResult(request, code, data);
        caller.resume();
    }

    /** Drawer animations run: the clock moves on and the window draws frames. */
    static void settle(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The canvas matches the decor view's size, so the window must already be laid out; a zero
        // width or height cannot make a bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Three rounds of 400 ms each move the clock 1.2 s in all, and each round draws a frame so
        // draw-driven animations advance.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            decor.draw(canvas);
        }
        // A last idle runs anything the final frame posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    static ListView list(Activity a) { return (ListView) a.findViewById(R.id.list_view); }

    /** A row as the list's adapter draws it. */
    static View carRow(Activity a, int position) { return list(a).getAdapter().getView(position, null, list(a)); }

    /** The answer a question row shows. */
    static String row(Activity qa, int position) { return text(carRow(qa, position), R.id.text_data); }

    static void tapRow(Activity qa, int position) {
        ListView list = list(qa);
        // position is used both as a child index and as an adapter position, so it only works
        // while the first visible row is row 0.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        settle(qa);
    }

    /** Scrolls the open wheel dialog to the option and confirms it. */
    static void wheel(Activity qa, int index) {
        // The latest dialog is the one the preceding tapRow opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WheelView wv = (WheelView) dialog.findViewById(R.id.wheel_view_wv);
        // The offset is index times the height of the wheel's first row. For example, index 5 with
        // 40 px rows scrolls to 200 px.
        wv.scrollTo(0, index * ((ViewGroup) wv.getChildAt(0)).getChildAt(0).getHeight());
        // A bare ACTION_UP at the origin follows the scroll, and settle then runs whatever the
        // wheel posts in response, before the choice is confirmed.
        wv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(qa);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(qa);
    }

    static View optionDrawer(Activity qa) { return qa.findViewById(R.id.drawer_right_option); }

    static boolean isOpen(Activity qa, View drawer) {
        return ((DrawerLayout) qa.findViewById(R.id.drawer_layout_option)).isDrawerOpen(drawer);
    }

    /** Taps options of the open option drawer. */
    static void pick(Activity qa, int... positions) {
        // The drawer's option list has the same id as the page list, so the lookup is scoped to
        // the drawer view.
        ListView options = (ListView) optionDrawer(qa).findViewById(R.id.list_view);
        for (int p : positions) {
            // Positions are clicked in the given order, and the drawer settles once after the last
            // one.
            options.performItemClick(options.getChildAt(p), p, p);
        }
        settle(qa);
    }

    static void waitPage(Activity qa, String title) throws Exception {
        // Both conditions must hold: the title alone does not show that the page's data rows are
        // visible.
        waitFor(() -> text(qa, R.id.text_title).equals(title) && qa.findViewById(R.id.line_data).getVisibility() == View.VISIBLE);
        settle(qa);
    }

    static void next(Activity qa, String title) throws Exception {
        click(qa, R.id.button_next);
        waitPage(qa, title);
    }

    /** Home → "智能选车" → the first question page. */
    static FragmentContainerActivity openQA() throws Exception {
        // The questionnaire is started for result with request code 11, which started asserts.
        FragmentContainerActivity qa = open(tapGrid(home().get(), "智能选车", 11));
        waitPage(qa, "预算与车型");
        return qa;
    }

    /** Budget and body type "不限", the two required rows of the first page. */
    static void answerFirstPage(Activity qa) {
        // The order matters: each tap opens the wheel dialog or option drawer that the following
        // call works on.
        tapRow(qa, 0);
        wheel(qa, 5);
        tapRow(qa, 1);
        pick(qa, 3);
    }

    /** Answers as the questionnaire hands them back: question id, then option ids. */
    static QuestionAnswerListModel answers(int[]... rows) {
        // Each row is r[0] as the question id and the rest as option ids. For example, {3, 7, 9}
        // gives question 3 with options [7, 9], and a one-element row gives an empty option list.
        List<QuestionAnswerModel> list = new ArrayList<>();
        for (int[] r : rows) {
            QuestionAnswerModel a = new QuestionAnswerModel();
            a.setQuestionID(r[0]);
            a.setOptionIDs(new ArrayList<Integer>());
            for (int i = 1; i < r.length; i++) a.getOptionIDs().add(r[i]);
            list.add(a);
        }
        QuestionAnswerListModel model = new QuestionAnswerListModel();
        model.setQAAnswers(list);
        return model;
    }

    /** The answers come back from the questionnaire (or PK) to `caller`, as they would with this from_type. */
    static void answered(ActivityController<? extends Activity> caller, Intent request, int fromType, QuestionAnswerListModel answers) {
        // The result carries RESULT_OK and the extras "from_type" and "QAResult", the keys under
        // which the caller reads them.
        give(caller, request, Activity.RESULT_OK, new Intent().putExtra("from_type", fromType).putExtra("QAResult", answers));
    }
}
