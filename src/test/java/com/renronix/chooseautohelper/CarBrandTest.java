/*
 * Exercises the brand screen end to end under Robolectric, against the test API server. The static
 * helpers start a FilterFragment screen and wait for its brand list or error layout. They tap a
 * brand and let its right-hand series drawer slide in, and tap a series row to capture the detail
 * intent; CarSeriesTest reuses them. The tests cover letter headers and the letter index, the ways
 * the drawer closes, the 500 ms guard against a second series tap, the sub-brand adapter's update,
 * and the error layouts.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.adpter.CarSubBrandAdapter;
import com.renronix.chooseautohelper.model.CarSeriesModel;
import com.renronix.chooseautohelper.model.CarSubBrandListModel;
import com.renronix.chooseautohelper.model.CarSubBrandModel;
import com.renronix.chooseautohelper.ui.CarSubBrandFragment;
import com.renronix.chooseautohelper.ui.FilterFragment;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarBrandTest extends AppTest {

    /** Lets a drawer finish its slide: DrawerLayout settles in computeScroll, which a frame would call. */
    static void settle(View drawerLayout) {
        // Forty 16 ms frames advance 640 ms of looper time. Calling computeScroll after each frame
        // moves the drawer on, as a real frame would. The final idle runs whatever the settled
        // drawer posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ListView brands = (ListView) activity.findViewById(R.id.amazing_list_view);
        // Either outcome ends the wait, so the error-layout tests use this same start. Otherwise
        // waitFor fails after its 500 polls.
        waitFor(() -> brands.getAdapter() != null || activity.findViewById(R.id.layout_error).isShown());
        return activity;
    }

    static Activity openBrands() throws Exception {
        return start(ActivityHelper.createIntent(RuntimeEnvironment.getApplication(), FilterFragment.class.getName()));
    }

    /** Taps the brand row at that position; returns the series list of the opened drawer. */
    static ListView openBrand(Activity activity, int position) throws Exception {
        ListView brands = (ListView) activity.findViewById(R.id.amazing_list_view);
        // The position also serves as the row id; the brand's series arrive only after this tap.
        brands.performItemClick(row(brands, position), position, position);
        settle(activity.findViewById(R.id.fragment));
        // The series list shares the id amazing_list_view with the brand list, so the lookup is
        // scoped to the drawer. A lookup across the whole activity would find the brand list
        // instead.
        ListView series = (ListView) activity.findViewById(R.id.drawer_right_brand).findViewById(R.id.amazing_list_view);
        // Waits for rows, not just an adapter.
        waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() > 0);
        return series;
    }

    /** CarBrandFragment's root DrawerLayout takes the id of FilterFragment's fragment tag. */
    static boolean drawerOpen(Activity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.fragment)).isDrawerOpen(activity.findViewById(R.id.drawer_right_brand));
    }

    /** The series screen a tap on that series row starts. */
    static Intent openSeries(ListView series, int position) {
        // Moves the clock past the 500 ms double-tap guard, so an earlier tap does not swallow
        // this one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        series.performItemClick(row(series, position), position, position);
        // Null when the tap started nothing.
        return shadowOf((Activity) series.getContext()).getNextStartedActivity();
    }

    @Test
    public void browsesBrandsByLetterAndBackClosesTheDrawerFirst() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        GridView grid = (GridView) home.findViewById(R.id.grid_menu);
        // The 品牌 tile is the third grid cell, and tapping it starts FilterFragment in a container
        // activity.
        assertEquals("品牌", text(grid.getChildAt(2), R.id.home_menu_name));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterFragment.class.getName(), intent.getStringExtra("class_name"));
        Activity activity = start(intent);

        ListView brands = (ListView) activity.findViewById(R.id.amazing_list_view);
        String[] names = {"奥迪", "本田", "别克", "大众", "丰田", "哈弗"};
        // A header shows only on the first brand of each initial. 别克 follows 本田 under B, so its
        // row has none.
        String[] headers = {"A", "B", null, "D", "F", "H"};
        assertEquals(names.length, brands.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = row(brands, i);
            assertEquals(names[i], text(row, R.id.text));
            assertEquals(headers[i] != null, row.findViewById(R.id.pinner_grey_layout).getVisibility() == View.VISIBLE);
            if (headers[i] != null) assertEquals(headers[i], text(row, R.id.pinner_grey_text));
        }

        ViewGroup letters = (ViewGroup) activity.findViewById(R.id.letter_cata_view);
        // Six brands give five index letters, one per distinct initial: A, B, D, F and H.
        assertEquals(5, letters.getChildCount());
        assertEquals("B", ((TextView) letters.getChildAt(1)).getText().toString());
        float y = letters.getChildAt(1).getTop() + 1;
        // A press one pixel inside the B entry selects that letter without any move events.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("B", ((TextView) activity.findViewById(R.id.text_area)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms of looper time the list has jumped to position 1, 本田, the first brand under
        // B.
        assertEquals(1, brands.getFirstVisiblePosition());
        // The pinned section header is private to AmazingListView, so it is read by reflection. It
        // must show B and be visible, with alpha above 0.
        Field field = AmazingListView.class.getDeclaredField("mHeaderView");
        field.setAccessible(true);
        View pinned = (View) field.get(brands);
        assertEquals("B", text(pinned, R.id.pinner_grey_text));
        assertTrue(pinned.getAlpha() > 0);

        openBrand(activity, 1);
        assertTrue(drawerOpen(activity));
        // The first back press closes the open drawer and keeps the screen; only the second press
        // finishes it.
        activity.onBackPressed();
        settle(activity.findViewById(R.id.fragment));
        assertFalse(drawerOpen(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsABrandsSeriesInTheDrawerThatClosesByTheCloseButtonOrATapBeside() throws Exception {
        Activity activity = openBrands();
        ListView series = openBrand(activity, 1);
        View drawer = activity.findViewById(R.id.drawer_right_brand);
        assertEquals("本田", text(drawer, R.id.text_title));
        // Each row holds a sub-brand header or null, then the series name and the price range. 奥德赛
        // shares 广汽本田 with 雅阁, so it shows no header.
        String[][] rows = {{"广汽本田", "雅阁", "18.38-23.98万"}, {null, "奥德赛", "22.98-29.98万"}, {"东风本田", "本田CR-V", "17.98-24.98万"}};
        assertEquals(rows.length, series.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = row(series, i);
            assertEquals(rows[i][0] != null, row.findViewById(R.id.pinner_grey_layout).getVisibility() == View.VISIBLE);
            if (rows[i][0] != null) assertEquals(rows[i][0], text(row, R.id.pinner_grey_text));
            assertEquals(rows[i][1], text(row, R.id.text_name));
            assertEquals(rows[i][2], text(row, R.id.text_price));
        }
        // The close button shuts the drawer. Reopening it on another brand then replaces the title
        // and the rows.
        drawer.findViewById(R.id.image_close).performClick();
        settle(activity.findViewById(R.id.fragment));
        assertFalse(drawerOpen(activity));

        series = openBrand(activity, 0);
        assertTrue(drawerOpen(activity));
        assertEquals("奥迪", text(drawer, R.id.text_title));
        assertEquals("奥迪A4L", text(row(series, 0), R.id.text_name));
        assertEquals("奥迪Q5", text(row(series, 1), R.id.text_name));
        // A tap on layout_content, beside the drawer panel, also closes the drawer without leaving
        // the screen.
        drawer.findViewById(R.id.layout_content).performClick();
        settle(activity.findViewById(R.id.fragment));
        assertFalse(drawerOpen(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensASeriesIgnoringASecondTapWithin500ms() throws Exception {
        ListView series = openBrand(openBrands(), 1);
        Intent intent = openSeries(series, 2);
        // The third row, 本田CR-V, opens series 314 with trim 5121; its series name and model name
        // are the same text.
        assertDetail(intent, 314, 5121, "本田CR-V", "本田CR-V");

        // The clock is not advanced here, so this tap falls inside the 500 ms guard and starts
        // nothing.
        series.performItemClick(row(series, 0), 0, 0);
        assertNull(shadowOf((Activity) series.getContext()).getNextStartedActivity());
        // openSeries advances the clock first, so the same row now opens 雅阁 in series 78.
        intent = openSeries(series, 0);
        assertEquals(78, intent.getIntExtra("series_id", 0));
        assertEquals("雅阁", intent.getStringExtra("model_name"));
    }

    @Test
    public void updatingTheSeriesWithTheBrandIdShowsTheNewSections() throws Exception {
        CarSubBrandAdapter adapter = (CarSubBrandAdapter) openBrand(openBrands(), 1).getAdapter();
        CarSubBrandModel sub = new CarSubBrandModel();
        sub.setSubBrandName("东风本田");
        sub.setInSaleCarSeriesModels(new ArrayList<>(Arrays.asList(new CarSeriesModel())));
        CarSubBrandListModel brand = new CarSubBrandListModel();
        brand.setCarSubBrandModels(new ArrayList<>(Arrays.asList(sub)));
        // One sub-brand with one series replaces the three loaded rows, and the sections are
        // rebuilt from the new sub-brand names.
        adapter.update(brand, 1);
        assertEquals(1, adapter.getCount());
        assertEquals("东风本田", adapter.getSections()[0]);
    }

    @Test
    public void seriesScreenWithoutABrandShowsTheErrorLayout() throws Exception {
        // Started without brand extras, the series screen shows its error layout, which start
        // accepts as loaded.
        Activity none = start(ActivityHelper.createIntent(RuntimeEnvironment.getApplication(), CarSubBrandFragment.class.getName()));
        assertTrue(none.findViewById(R.id.layout_error).isShown());
    }

    @Test
    public void showsTheErrorLayoutWhenTheServerHasNoBrands() throws Exception {
        // The catalog is replaced with one that holds no brands, so the list is hidden and the
        // error layout is shown instead.
        restartServerWith("catalog.json", "{\"imageBase\":\"\",\"brands\":[]}");
        Activity activity = openBrands();
        assertTrue(activity.findViewById(R.id.layout_error).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.amazing_list_view).getVisibility());
    }
}
