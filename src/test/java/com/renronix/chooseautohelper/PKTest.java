/*
 * Robolectric tests of the PK list screen opened from Home's "PK选车" grid item. Rows are added by
 * feeding the add request a CarSeriesModel result, so most tests never open the brand and series
 * screens; one test walks that real path once. The list and its checks persist between opens of
 * the same request. counter reads the next button's text together with its enabled state, which
 * track checked rows against total rows. The last test chains PK list, questionnaire and result
 * screen by delivering each result back to its caller.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.ui.CarBrandFragment;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.PKFragment;
import com.renronix.chooseautohelper.ui.QAFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PK (J31–J34): the saved list, adding through brand → series, check / edit / delete, and the PK itself. */
public class PKTest extends ChoiceTest {

    static FragmentContainerActivity openPK() {
        return open(tapGrid(home().get(), "PK选车", 10));
    }

    /** "添加" per series (id, name), answered as the brand screen answers once a series is picked. */
    static void add(Activity pk, Object... series) {
        // series alternates ids and names, so the loop steps by two; an odd count fails on
        // series[i + 1], and a wrong type fails the casts.
        for (int i = 0; i < series.length; i += 2) {
            click(pk, R.id.button_add);
            CarSeriesModel picked = new CarSeriesModel();
            picked.setModelID((Integer) series[i]);
            picked.setModelName((String) series[i + 1]);
            // Each answer goes to the request that this round's add click started, with RESULT_OK
            // and the series under select_car_series.
            shadowOf(pk).receiveResult(started(pk, 1), Activity.RESULT_OK, new Intent().putExtra("select_car_series", picked));
        }
    }

    static void tap(Activity pk, int... positions) {
        for (int p : positions) {
            // p serves as both position and id; every tap toggles that row's check, so tapping a
            // row twice leaves it unchecked.
            list(pk).performItemClick(list(pk).getChildAt(p), p, p);
        }
    }

    /** PK opened by Home's request, three cars listed, the first two checked, "下一步" tapped. */
    static ActivityController<FragmentContainerActivity> pkOfTwo(Intent toPK) {
        // The controller is returned, not just the activity, so a later result can be delivered to
        // it.
        ActivityController<FragmentContainerActivity> pk = Robolectric.buildActivity(FragmentContainerActivity.class, toPK).setup();
        add(pk.get(), 528, "速腾", 526, "卡罗拉", 692, "奥迪A4L");
        // Rows 0 and 1, the first two cars added, are checked, giving two checked cars before next
        // is clicked.
        tap(pk.get(), 0, 1);
        click(pk.get(), R.id.button_next);
        return pk;
    }

    static String counter(Activity pk) {
        // Appends " (off)" when next is disabled, so one string carries both text and state, for
        // example "下一步 2/3" or "下一步 0/0 (off)".
        return text(pk, R.id.button_next) + (pk.findViewById(R.id.button_next).isEnabled() ? "" : " (off)");
    }

    /** The rows as shown: name, and "✓" when checked. */
    static String rows(Activity pk) {
        ListView list = list(pk);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with a null convertView, so every item is
            // covered, not only the rows laid out on screen.
            View v = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) v.findViewById(R.id.text_title)).getText() + (v.findViewById(R.id.checkbox).isSelected() ? " ✓" : ""));
        }
        return rows.toString();
    }

    @Test
    public void keepsThePkListAcrossStarts() {
        Intent request = tapGrid(home().get(), "PK选车", 10);
        assertEquals(PKFragment.class.getName(), request.getStringExtra("class_name"));
        FragmentContainerActivity pk = open(request);
        // An empty list shows 0/0 and disables next.
        assertEquals("下一步 0/0 (off)", counter(pk));
        add(pk, 528, "速腾", 526, "卡罗拉", 692, "奥迪A4L");
        // Rows 0 and 2 checked out of three gives 2/3, with next enabled.
        tap(pk, 0, 2);
        assertEquals("下一步 2/3", counter(pk));

        // A second open with the same request shows the same rows and checks, so both outlive the
        // first screen.
        FragmentContainerActivity again = open(request);
        assertEquals("[速腾 ✓, 卡罗拉, 奥迪A4L ✓]", rows(again));
        assertEquals("下一步 2/3", counter(again));
    }

    @Test
    public void addsASeriesPickedByBrandAndSeries() throws Exception {
        FragmentContainerActivity pk = openPK();
        click(pk, R.id.button_add);
        Intent request = started(pk, 1);
        assertEquals(CarBrandFragment.class.getName(), request.getStringExtra("class_name"));
        assertEquals(1, request.getIntExtra("from_type", 0));

        FragmentContainerActivity brands = open(request);
        ListView brandList = (ListView) brands.findViewById(R.id.amazing_list_view);
        // The brand list loads later and is shown only once it is ready.
        waitFor(() -> brandList.getAdapter() != null && brandList.getVisibility() == View.VISIBLE);
        assertEquals("奥迪", ((TextView) brandList.getChildAt(0).findViewById(R.id.text)).getText().toString());
        brandList.performItemClick(brandList.getChildAt(0), 0, 0);
        settle(brands);
        ListView series = (ListView) brands.findViewById(R.id.fragment_container_right_brand).findViewById(R.id.amazing_list_view);
        // The series pane sits inside fragment_container_right_brand and reuses the brand list's
        // id, hence the nested lookup; the first brand must offer exactly two series.
        waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() == 2 && series.getVisibility() == View.VISIBLE);
        series.performItemClick(series.getChildAt(0), 0, 0);
        // Picking a series ends the brand screen with RESULT_OK and also returns the brand id.
        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        Intent picked = shadowOf(brands).getResultIntent();
        assertEquals(33, picked.getIntExtra("select_car_brand_id", 0));

        shadowOf(pk).receiveResult(request, Activity.RESULT_OK, picked);
        // The returned pick adds one unchecked row, so next reads 0/1 and stays off.
        assertEquals("[奥迪A4L]", rows(pk));
        assertEquals("下一步 0/1 (off)", counter(pk));
        click(pk, R.id.button_add);                          // the same series again is not listed twice
        shadowOf(pk).receiveResult(started(pk, 1), Activity.RESULT_OK, picked);
        assertEquals("[奥迪A4L]", rows(pk));
    }

    @Test
    public void checksEditsAndDeletes() {
        Intent request = tapGrid(home().get(), "PK选车", 10);
        FragmentContainerActivity pk = open(request);
        add(pk, 528, "速腾", 526, "卡罗拉", 692, "奥迪A4L");
        // Row 1 is tapped twice and ends unchecked, so only rows 0 and 2 stay checked.
        tap(pk, 0, 1, 2, 1);
        assertEquals("[速腾 ✓, 卡罗拉, 奥迪A4L ✓]", rows(pk));
        assertEquals("下一步 2/3", counter(pk));

        click(pk, R.id.button_edit);
        assertEquals(View.GONE, pk.findViewById(R.id.layout_normal).getVisibility());
        // In edit mode, delete removes both checked rows, leaving one unchecked row and 0/1.
        click(pk, R.id.button_delete);
        assertEquals("[卡罗拉]", rows(pk));
        assertEquals("下一步 0/1 (off)", counter(pk));
        click(pk, R.id.button_done);
        assertEquals(View.VISIBLE, pk.findViewById(R.id.layout_normal).getVisibility());

        click(pk, R.id.image_back);
        assertTrue(pk.isFinishing());
        // Back ends the screen with RESULT_CANCELED, yet the deletion stays: reopening shows only
        // the remaining row.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pk).getResultCode());
        assertEquals("[卡罗拉]", rows(open(request)));
    }

    @Test
    public void startsPkOnlyWithTwoToNineCars() {
        FragmentContainerActivity pk = openPK();
        // Ten cars, with ids 1 to 10 and names 车系1 to 车系10.
        for (int i = 1; i <= 10; i++) add(pk, i, "车系" + i);
        tap(pk, 0);
        assertEquals("下一步 1/10 (off)", counter(pk));
        // With one checked car next is off, and clicking it anyway only shows the
        // invalid-selection toast.
        click(pk, R.id.button_next);
        assertEquals("选择的数据不正确", ShadowToast.getTextOfLatestToast());
        tap(pk, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // All ten checked is above the limit, so next is off again; a click only adds a second
        // toast and starts nothing.
        assertEquals("下一步 10/10 (off)", counter(pk));
        click(pk, R.id.button_next);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(pk).getNextStartedActivityForResult());
        tap(pk, 9);
        // Unchecking row 9 leaves nine checked, the upper bound, and enables next.
        assertEquals("下一步 9/10", counter(pk));
    }

    @Test
    public void runsThePkAndShowsItsResult() throws Exception {
        ActivityController<HomeActivity> home = home();
        Intent toPK = tapGrid(home.get(), "PK选车", 10);
        ActivityController<FragmentContainerActivity> pkc = pkOfTwo(toPK);
        FragmentContainerActivity pk = pkc.get();
        Intent toQA = started(pk, 10);
        assertEquals(QAFragment.class.getName(), toQA.getStringExtra("class_name"));
        assertEquals(1, toQA.getIntExtra("from_type", 0));

        FragmentContainerActivity qa = open(toQA);
        // The first page shows the two checked cars as one pair, "速腾 vs 卡罗拉".
        waitPage(qa, "PK车系");
        assertEquals("速腾 vs 卡罗拉", row(qa, 0));
        next(qa, "用车需求");
        tapRow(qa, 0);
        wheel(qa, 3);
        click(qa, R.id.button_next);
        assertEquals("问题确认", text(qa, R.id.text_title));
        click(qa, R.id.button_next);

        // Results travel up one level at a time: questionnaire to PK, then PK to Home, after which
        // Home opens the result screen.
        deliver(pkc, toQA, qa);
        assertEquals(1, shadowOf(pk).getResultIntent().getIntExtra("from_type", 0));
        deliver(home, toPK, pk);
        FragmentContainerActivity result = open(started(home.get(), 15));
        waitFor(() -> list(result).getAdapter() != null);
        assertEquals("PK结果", text(result, R.id.text_title));
        // Exactly the two PK cars are listed, in either order, which the contains checks allow.
        assertEquals(2, list(result).getAdapter().getCount());
        String both = text(carRow(result, 0), R.id.text_name) + text(carRow(result, 1), R.id.text_name);
        assertTrue(both.contains("速腾") && both.contains("卡罗拉"));
    }
}
