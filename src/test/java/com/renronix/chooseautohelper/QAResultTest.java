/*
 * Robolectric tests of the result screen shared by intelligent choice and PK. The results helper
 * runs Home's "智能选车" path with given answers, keeps the intent that opened the result screen in
 * toResult, and waits for the data area to show. Tests can then hand the screen's answer back to
 * Home with deliver. Popups are found as the application's latest PopupWindow and closed by
 * clicking a button inside them. The tests cover row content, saving a row once, sharing it as
 * plain text, opening a car's detail, the no-match case, and leaving through a bottom tab.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renronix.chooseautohelper.model.QAResultItemModel;
import com.renronix.chooseautohelper.ui.FindFragment;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.PKFragment;
import com.renronix.chooseautohelper.ui.QAFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results of PK and intelligent choice (J38–J42): rows, saving, sharing, details, leaving and restarting. */
public class QAResultTest extends ChoiceTest {

    /** Any budget and body: several rows. */
    static final int[][] ANY = {{101, 1006}, {102, 1014}};

    /**
     * Set by each results call and read by tests that deliver the result screen's answer to Home;
     * it holds only the latest call's intent.
     */
    private Intent toResult;

    /** Home → "智能选车"; the questionnaire hands these answers back and Home opens the results. */
    FragmentContainerActivity results(ActivityController<HomeActivity> home, int[]... answers) throws Exception {
        answered(home, tapGrid(home.get(), "智能选车", 11), 0, answers(answers));
        toResult = started(home.get(), 15);
        FragmentContainerActivity result = open(toResult);
        // line_data turns visible even when nothing matches, which
        // offersARestartWhenNothingMatches relies on.
        waitFor(() -> result.findViewById(R.id.line_data).getVisibility() == View.VISIBLE);
        return result;
    }

    static int stars(View row, int id) {
        // Returns the drawable resource an ImageView was set from, so star ratings and the
        // placeholder image are compared as resource ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String popupText() {
        assertTrue(popup().isShowing());
        // The popup's message is the first child of its content view; asserting isShowing first
        // keeps an already closed popup from passing.
        return ((TextView) ((ViewGroup) popup().getContentView()).getChildAt(0)).getText().toString();
    }

    static void popupClick(int id) {
        popup().getContentView().findViewById(id).performClick();
        // Idles the main looper so work queued by the click runs before the popup is checked as
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup().isShowing());
    }

    @Test
    public void showsTheResultRows() throws Exception {
        FragmentContainerActivity result = results(home(), ANY);
        assertEquals("选车结果", text(result, R.id.text_title));
        // The ANY answers produce five rows.
        assertEquals(5, list(result).getAdapter().getCount());
        View first = carRow(result, 0);
        assertEquals("No.1", text(first, R.id.text_order));
        assertEquals("昂科威 2015款 28T 四驱全能运动旗舰型", text(first, R.id.text_name));
        assertEquals("上汽通用别克", text(first, R.id.text_factory));
        assertEquals("34.99万", text(first, R.id.text_price));
        assertEquals("已经有 0 位车友选择", text(first, R.id.text_user_count).trim());
        assertArrayEquals(new int[]{R.drawable.ic_8_stars, R.drawable.ic_5_stars, R.drawable.ic_9_stars, R.drawable.ic_8_stars,
                R.drawable.ic_8_stars, R.drawable.ic_9_stars}, new int[]{stars(first, R.id.img_acc), stars(first, R.id.img_fuel),
                stars(first, R.id.img_feature), stars(first, R.id.img_handler), stars(first, R.id.img_rearseat), stars(first, R.id.img_safe)});
        assertEquals(3, ((ListView) first.findViewById(R.id.list_reason)).getAdapter().getCount());
        assertEquals("No.2 奥迪A4L 2016款 45 TFSI quattro 个性运动型 40.08万", text(carRow(result, 1), R.id.text_order) + " "
                + text(carRow(result, 1), R.id.text_name) + " " + text(carRow(result, 1), R.id.text_price));
        ((QAResultItemModel) list(result).getAdapter().getItem(1)).setImageUrl("");   // a car without a picture
        assertEquals(R.drawable.ic_placeholder_result, stars(carRow(result, 1), R.id.image_car));
    }

    @Test
    public void offersARestartWhenNothingMatches() throws Exception {
        ActivityController<HomeActivity> home = home();
        // These answers match nothing, so the list is empty and a popup offers a restart.
        FragmentContainerActivity result = results(home, new int[]{101, 1001}, new int[]{102, 1013});
        assertEquals(0, list(result).getAdapter().getCount());
        assertEquals("没有找到符合条件的车型", popupText());
        popupClick(R.id.button_done);
        assertTrue(result.isFinishing());
        // Confirming finishes the screen with restart set, and Home answers by opening the
        // questionnaire again.
        assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("restart", false));
        deliver(home, toResult, result);
        assertEquals(QAFragment.class.getName(), started(home.get(), 11).getStringExtra("class_name"));
    }

    @Test
    public void savesOneResultOnce() throws Exception {
        FragmentContainerActivity result = results(home(), ANY);
        View save = carRow(result, 1).findViewById(R.id.line_select);
        save.performClick();
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 5; i++) {
            // After saving row 1, only that row keeps its save control; on every other row it is
            // GONE.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, carRow(result, i).findViewById(R.id.line_select).getVisibility());
        }
        assertTrue(carRow(result, 1).findViewById(R.id.image_select).isEnabled());
        // Share appears only once a row has been saved.
        assertEquals(View.VISIBLE, result.findViewById(R.id.image_share).getVisibility());
        // A second click on the same control shows the no-duplicate toast.
        save.performClick();
        assertEquals("选车结果已经保存，不能重复！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheSavedResultAsText() throws Exception {
        FragmentContainerActivity result = results(home(), ANY);
        carRow(result, 1).findViewById(R.id.line_select).performClick();
        waitFor(() -> result.findViewById(R.id.image_share).getVisibility() == View.VISIBLE);
        click(result, R.id.image_share);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER + " 分享选车结果", chooser.getAction() + " " + chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        // The shared text joins the saved row's name and price with two spaces.
        assertEquals("我在选车助手选中了：奥迪A4L 2016款 45 TFSI quattro 个性运动型  40.08万\n\n选车助手，选车就用选车助手！",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void opensTheCarOfAResult() throws Exception {
        FragmentContainerActivity result = results(home(), ANY);
        carRow(result, 1).findViewById(R.id.image_car).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        // Tapping the picture opens the detail of row 1's car with series id 692 and model type id
        // 5003.
        assertDetail(detail, 692, 5003, "奥迪A4L 2016款 45 TFSI quattro 个性运动型", "一汽-大众奥迪");
    }

    @Test
    public void leavesForATabOrRestarts() throws Exception {
        ActivityController<HomeActivity> home = home();          // a PK result, not saved: the notify popup
        Intent toPK = tapGrid(home.get(), "PK选车", 10);
        ActivityController<FragmentContainerActivity> pk = PKTest.pkOfTwo(toPK);
        answered(pk, started(pk.get(), 10), 1, answers(new int[]{204, 2044}));
        deliver(home, toPK, pk.get());
        Intent toPKResult = started(home.get(), 15);
        FragmentContainerActivity pkResult = open(toPKResult);
        waitFor(() -> list(pkResult).getAdapter() != null);
        assertEquals(2, list(pkResult).getAdapter().getCount());
        // Choosing a tab while nothing is saved selects that tab but first asks through the popup.
        click(pkResult, R.id.line_user);
        assertTrue(pkResult.findViewById(R.id.text_user).isSelected());
        assertEquals("尚未选定车型，是否重新选车？", popupText());
        popupClick(R.id.button_done);
        // Confirming returns restart, and Home reopens the PK list rather than the questionnaire.
        assertTrue(shadowOf(pkResult).getResultIntent().getBooleanExtra("restart", false));
        deliver(home, toPKResult, pkResult);
        assertEquals(PKFragment.class.getName(), started(home.get(), 10).getStringExtra("class_name"));

        // A fresh Home, so the second half starts without the first half's results.
        home = home();                                            // a saved result leaves at once
        FragmentContainerActivity result = results(home, ANY);
        carRow(result, 0).findViewById(R.id.line_select).performClick();
        waitFor(() -> result.findViewById(R.id.image_share).getVisibility() == View.VISIBLE);
        click(result, R.id.line_more);
        // The default true means the extra must be present and false: after a save, leaving skips
        // the popup, and open_type 2 follows the line_more click, which Home turns into
        // FindFragment with text_more selected.
        assertFalse(shadowOf(result).getResultIntent().getBooleanExtra("restart", true));
        assertEquals(2, shadowOf(result).getResultIntent().getIntExtra("open_type", 0));
        deliver(home, toResult, result);
        assertTrue(home.get().getFragmentManager().findFragmentById(R.id.fragment_container) instanceof FindFragment);
        assertTrue(home.get().findViewById(R.id.text_more).isSelected());
    }
}
