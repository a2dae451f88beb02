/*
 * Robolectric tests of the my-records screen reached from Home's User tab. Each test waits for
 * Home's silent login, then saves two intelligent-choice result rows from a directly built result
 * screen. It then opens my records and checks edit mode, checking and deleting records, viewing
 * one record, and a delete that fails while the server is down. The home and screen fields are
 * shared between myRecords calls within one test. So the records are saved once per test, while
 * the list screen is reopened on each call.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.model.QAResultItemModel;
import com.renronix.chooseautohelper.model.QuestionAnswerListModel;
import com.renronix.chooseautohelper.ui.CarSeriesFragment;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.QAResultFragment;
import com.renronix.chooseautohelper.ui.RecordFragment;
import com.renronix.chooseautohelper.ui.RecordViewFragment;
import com.renronix.chooseautohelper.util.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My records (J43–J45) from the User tab; the records are saved on the intelligent-choice result screen. */
public class RecordTest extends AppTest {

    /** Home after its silent login (the user the records and favorites belong to). */
    static HomeActivity home() throws Exception {
        final HomeActivity home = HomeActivityTest.startHome();
        // Waits until a non-empty user GUID is stored in the Auto_Helper preferences; the empty
        // default means the login has not finished yet.
        waitFor(() -> !home.getSharedPreferences("Auto_Helper", Context.MODE_PRIVATE)
                .getString(HelperApplication.USER_GUID, "").isEmpty());
        return home;
    }

    /** Clicks a Home tab, taps a row of the tab's list and opens the activity the tap started. */
    static Activity open(Activity home, int tab, int list, int row) throws Exception {
        click(home.findViewById(tab));
        tap((ListView) home.findViewById(list), row);
        return follow(home);
    }

    /** Opens the intelligent-choice result as Home's questionnaire does and saves its row {@code index}. */
    private static void saveResult(int index) throws Exception {
        Intent intent = ActivityHelper.createIntent(RuntimeEnvironment.getApplication(), QAResultFragment.class.getName());
        // An empty answer list is enough for the result screen to load its rows here.
        intent.putExtra(QAResultFragment.ARG_RESULT, new QuestionAnswerListModel());
        final ListView list = (ListView) Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
                .findViewById(R.id.list_view);
        // The wait is for row index itself, not only for the adapter, since the rows come in
        // later.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > index);
        // Clicking the row's line_select saves it; the toast text returned by nextToast confirms
        // the save.
        assertEquals("保存成功！", nextToast(() -> click(row(list, index).findViewById(R.id.line_select))));
    }

    /**
     * JUnit makes a new instance for each test, so home starts null in every test and myRecords
     * saves the two results only on its first call; screen is the records activity opened last.
     */
    private Activity home, screen;

    /** Two saved results (rows 0, then 1), then my records opened from the User tab (newest first). */
    private ListView myRecords() throws Exception {
        if (home == null) {
            home = home();
            saveResult(0);
            saveResult(1);
        }
        // Row 1 of the User tab's list opens my records; every call opens a fresh screen, so a
        // second call reads the list again.
        screen = open(home, R.id.line_user, R.id.list_view, 1);
        assertEquals(RecordFragment.class.getName(), screen.getIntent().getStringExtra("class_name"));
        final ListView list = (ListView) screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void myRecordsToggleEditModeAndChecks() throws Exception {
        ListView list = myRecords();
        TextView edit = (TextView) screen.findViewById(R.id.button_edit);
        View delete = screen.findViewById(R.id.button_delete);
        assertEquals("我的记录", text(screen.getWindow().getDecorView(), R.id.text_title));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(text(row(list, 0), R.id.text_title).contains("智能选车"));
        // Outside edit mode the checkboxes are INVISIBLE, keeping their space, rather than GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.checkbox).getVisibility());
        assertEquals("编辑", edit.getText().toString());

        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.checkbox).getVisibility());
        // Delete shows in edit mode but stays disabled until a record is checked.
        assertFalse(delete.isEnabled());
        tap(list, 1);
        // A checked row is shown by its checkbox's enabled flag, not by a checked state: row 1 is
        // on, row 0 off.
        assertTrue(row(list, 1).findViewById(R.id.checkbox).isEnabled());
        assertFalse(row(list, 0).findViewById(R.id.checkbox).isEnabled());
        assertTrue(delete.isEnabled());
        // A second tap on the same row unchecks it and disables delete again.
        tap(list, 1);
        assertFalse(row(list, 1).findViewById(R.id.checkbox).isEnabled());
        assertFalse(delete.isEnabled());

        click(edit);
        assertEquals("编辑", edit.getText().toString());
        // Leaving edit mode hides delete as GONE.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void deletesTheCheckedRecordsAndResetsTheSelection() throws Exception {
        ListView list = myRecords();
        // Row 1's title is kept to show that the surviving record moves up to row 0 once row 0 is
        // deleted.
        String kept = text(row(list, 1), R.id.text_title);
        View delete = screen.findViewById(R.id.button_delete);
        click(screen.findViewById(R.id.button_edit));
        tap(list, 0);

        assertEquals("删除记录成功！", nextToast(() -> click(delete)));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(kept, text(row(list, 0), R.id.text_title));
        tap(list, 0);
        // Two taps on the single row: had the deleted row's check carried over, the first tap
        // would uncheck it and the second check it, leaving delete enabled.
        tap(list, 0);
        assertFalse(delete.isEnabled());   // nothing checked after the delete (M6)

        assertEquals(1, myRecords().getAdapter().getCount());   // deleted on the server too
    }

    @Test
    public void viewsARecordWithOnlyItsChosenRowMarked() throws Exception {
        ListView records = myRecords();
        String title = text(row(records, 0), R.id.text_title);   // the newest record chose row 1
        tap(records, 0);
        Activity view = follow(screen);
        assertEquals(RecordViewFragment.class.getName(), view.getIntent().getStringExtra("class_name"));
        final ListView list = (ListView) view.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        // The record holds more than two result rows, so row 1 is not simply the last one.
        assertTrue(list.getAdapter().getCount() > 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("No." + (i + 1), text(row(list, i), R.id.text_order));
            // Rows are numbered from No.1, and only row 1, the row saved for this record, shows
            // line_select.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.line_select).getVisibility());
        }
        // The record's title ends with the name of its chosen car.
        assertTrue(title.endsWith(text(row(list, 1), R.id.text_name)));

        // Tapping the car image starts the series detail for that row.
        click(row(list, 1).findViewById(R.id.image_car));
        Intent car = shadowOf(view).getNextStartedActivity();
        assertEquals(CarSeriesFragment.class.getName(), car.getStringExtra("class_name"));
        // The started intent must carry the row's model type id; a missing extra would give the
        // default 0.
        assertEquals(((QAResultItemModel) list.getAdapter().getItem(1)).getModelTypeID(),
                car.getLongExtra("auto_model_type_id", 0));
        click(view.findViewById(R.id.image_title_back));
        assertTrue(view.isFinishing());
    }

    @Test
    public void keepsTheRecordsWhenTheDeleteFails() throws Exception {
        ListView list = myRecords();
        View delete = screen.findViewById(R.id.button_delete);
        click(screen.findViewById(R.id.button_edit));
        tap(list, 0);
        // With the server stopped, the delete request fails.
        server.stop();
        assertTrue(nextToast(() -> click(delete)).startsWith("删除记录失败："));
        // The list still holds both records and delete stays enabled, so the user can try again.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(delete.isEnabled());
    }
}
