/*
 * Tests the city chooser opened from the intro's Skip, from Home's city label for a result, and
 * with the other from_type, covering the letter list, letter bar, hot city grid, location row,
 * search and Back. open waits until the list shows more than two children; the tests treat child 0
 * as the location row, child 1 as the hot city grid and later children as city rows. A pick made
 * from Home finishes with RESULT_OK and a select_city extra, while one made from the intro starts
 * Home, and the tests check the saved city id. The city tables are loaded before each open, and
 * locateAt sets the position the location row will look up.
 */
package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.util.ActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityChooseFragmentTest extends AppTest {

    /** The city list as the intro's Skip opens it the first time (from_type 1). */
    static FragmentContainerActivity openFromIntro() throws Exception {
        // The tables are loaded first, because open waits for city rows to appear.
        HomeActivityTest.waitForCityTables();
        // The intro starts the chooser with a plain start, not for a result, so the intent comes
        // from the ordinary started-activity queue.
        return open(shadowOf(IntroduceActivityTest.skipIntro()).getNextStartedActivity());
    }

    /** The city list as Home's city label opens it (from_type 2, for a result). */
    static FragmentContainerActivity openFromHome() throws Exception {
        HomeActivityTest.waitForCityTables();
        HomeActivity home = HomeActivityTest.startHome();
        click(home.findViewById(R.id.text_choose_city));
        // Home starts the chooser for a result, so its intent is read from the for-result queue
        // instead.
        return open(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    private static FragmentContainerActivity open(Intent intent) throws Exception {
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_city);
        // More than two children means at least one city row has been drawn below the location row
        // and the hot grid.
        waitFor(() -> list.getChildCount() > 2);
        return activity;
    }

    private static String locationRow(Activity activity) {
        return text(((ListView) activity.findViewById(R.id.list_city)).getChildAt(0), R.id.city_choose_state_message);
    }

    private static String chosenCity(Activity activity) {
        // The result code and extra are only meaningful once the chooser has finished; select_city
        // holds a CityDbModel.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return ((CityDbModel) shadowOf(activity).getResultIntent().getSerializableExtra("select_city")).getCityName();
    }

    private static void assertHomeOpened(Activity activity, String cityId) {
        // This consumes the next started intent, so it must be the Home start, and it requires the
        // chooser to be finishing.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(cityId, HomeActivityTest.savedCityId());
    }

    @Test
    public void picksACityFromTheLetterList() throws Exception {
        FragmentContainerActivity activity = openFromHome();
        ListView list = (ListView) activity.findViewById(R.id.list_city);
        List<String> names = new ArrayList<>();
        // Starting at 2 skips the location row and the hot grid, and only rows currently laid out
        // are collected.
        for (int i = 2; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.text_name));
        }
        assertEquals(Arrays.asList("鞍山", "安庆", "北京"), names.subList(0, 3));
        // The first city row carries its letter section header.
        assertEquals("A", text(list.getChildAt(2), R.id.pinner_grey_text));

        // Child 3 is the second city row, 安庆; the click goes to its layout_city view, not the row
        // itself.
        click(list.getChildAt(3).findViewById(R.id.layout_city));
        assertEquals("安庆", chosenCity(activity));
        assertEquals("101", HomeActivityTest.savedCityId());
    }

    @Test
    public void letterBarJumpsToItsSection() throws Exception {
        FragmentContainerActivity activity = openFromIntro();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.letter_cataview_area);
        TextView shown = (TextView) activity.findViewById(R.id.text_area);
        assertEquals("热门城市", ((TextView) bar.getChildAt(0)).getText().toString());
        // The bar's first cell is the hot-cities entry, so index 3 is the letter C.
        int c = 3;
        assertEquals("C", ((TextView) bar.getChildAt(c)).getText().toString());

        // Assuming cells of equal height from the top of the bar, y = height × 3.5 lands mid-cell
        // on the fourth cell; 30 px cells give y = 105.
        float y = bar.getChildAt(c).getLayoutParams().height * (c + 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // While the bar is pressed, the overlay shows the touched letter straight away, before the
        // looper runs.
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("C", shown.getText().toString());
        // Idling lets the list jump, after which the first visible row is the first C city with
        // its header.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.list_city);
        assertEquals("成都", text(list.getChildAt(0), R.id.text_name));
        assertEquals("C", text(list.getChildAt(0), R.id.pinner_grey_text));

        // Lifting the finger hides the overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void hotCityGridPicksACity() throws Exception {
        FragmentContainerActivity activity = openFromIntro();
        GridView grid = (GridView) ((ListView) activity.findViewById(R.id.list_city)).getChildAt(1).findViewById(R.id.grid_hot_city);
        assertEquals(6, grid.getAdapter().getCount());
        // getView builds a fresh cell for position 2 instead of reading a laid-out child, so the
        // click does not depend on layout.
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("广州", ((TextView) cell.findViewById(R.id.text_hot_city)).getText().toString());
        // Opened from the intro, a hot-city pick saves the city and opens Home instead of
        // returning a result.
        grid.performItemClick(cell, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertHomeOpened(activity, "257");
    }

    @Test
    public void locatedCityRowLocatesAgainThenPicksTheCity() throws Exception {
        FragmentContainerActivity activity = openFromIntro();
        // No location has been set yet, so the row shows the failed text.
        assertEquals(activity.getString(R.string.text_locate_failed), locationRow(activity));

        HomeActivityTest.locateAt(29.56, 106.55);   // 重庆
        ListView list = (ListView) activity.findViewById(R.id.list_city);
        // The first tap locates again; once the row shows 重庆, a second tap picks that city.
        click(list.getChildAt(0).findViewById(R.id.city_choose_state_layout));
        waitFor(() -> "重庆".equals(locationRow(activity)));
        click(list.getChildAt(0).findViewById(R.id.city_choose_state_layout));
        assertHomeOpened(activity, "394");
    }

    @Test
    public void locatedCityMissingFromTheLocalTableCountsAsFailed() throws Exception {
        HomeActivityTest.waitForCityTables();
        // Removing 重庆 from the local table after the tables are loaded leaves the located name
        // with no matching local row.
        ActiveAndroid.getDatabase().delete("cities", "city_id=?", new String[] {"394"});
        HomeActivityTest.locateAt(29.56, 106.55);   // the server names 重庆 (394)
        FragmentContainerActivity activity = openFromIntro();
        waitFor(() -> activity.getString(R.string.text_locate_failed).equals(locationRow(activity)));
    }

    @Test
    public void searchesACityByName() throws Exception {
        FragmentContainerActivity activity = openFromIntro();
        EditText box = (EditText) activity.findViewById(R.id.edit_search);
        final ListView found = (ListView) activity.findViewById(R.id.list_search);
        View noData = activity.findViewById(R.id.layout_no_data);
        View cities = activity.findViewById(R.id.layout_city);

        // "州" matches two cities, and while results show, the letter list is hidden.
        box.setText("州");
        waitFor(() -> found.getAdapter().getCount() == 2);
        assertEquals("广州", text(found.getAdapter().getView(0, null, found), R.id.text_name));
        assertEquals("杭州", text(found.getAdapter().getView(1, null, found), R.id.text_name));
        assertEquals(View.GONE, cities.getVisibility());

        // The clear button empties the box and brings the letter list back.
        click(activity.findViewById(R.id.image_search_clear));
        assertEquals("", box.getText().toString());
        assertEquals(View.VISIBLE, cities.getVisibility());

        // Clearing after each spelling makes the next search start from an empty box.
        for (String spelling : new String[] {"cq", "chongq"}) {   // 重庆 by its initials, then its full spelling
            box.setText(spelling);
            waitFor(() -> found.getAdapter().getCount() == 1);
            assertEquals("重庆", text(found.getAdapter().getView(0, null, found), R.id.text_name));
            click(activity.findViewById(R.id.image_search_clear));
        }

        // With no match, the no-data view replaces the result list.
        box.setText("纽约");
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());

        box.setText("州");
        // The wait checks visibility as well, since the result list was hidden after the failed
        // search.
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() == 2);
        // Index 1 is 杭州, and a pick from the intro opens Home with its id.
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        assertHomeOpened(activity, "383");
    }

    @Test
    public void searchesWithAnotherFromType() throws Exception {
        HomeActivityTest.waitForCityTables();
        Bundle args = new Bundle();
        args.putInt("from_type", CityChooseFragment.VALUE_FROM_TYPE_OTHER);
        FragmentContainerActivity activity = open(ActivityHelper.createIntent(RuntimeEnvironment.getApplication(), CityChooseFragment.class.getName(), args));
        EditText box = (EditText) activity.findViewById(R.id.edit_search);
        ListView found = (ListView) activity.findViewById(R.id.list_search);
        box.setText("州");
        // The wait also tolerates a result list that has no adapter before the first results
        // arrive.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        // Emptying the text by hand, without the clear button, also restores the letter list.
        box.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_city).getVisibility());
    }

    @Test
    public void leavingTheCityList() throws Exception {
        FragmentContainerActivity fromHome = openFromHome();
        click(fromHome.findViewById(R.id.layout_title_back));
        assertTrue(fromHome.isFinishing());

        fromHome = openFromHome();
        EditText box = (EditText) fromHome.findViewById(R.id.edit_search);
        box.setText("州");
        // With search text present, the first Back only clears it; the second finishes with
        // RESULT_CANCELED.
        fromHome.onBackPressed();
        assertEquals("", box.getText().toString());
        assertFalse(fromHome.isFinishing());
        fromHome.onBackPressed();
        assertTrue(fromHome.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fromHome).getResultCode());

        // from the intro: no back button; Back keeps the located city and opens Home
        HomeActivityTest.locateAt(29.56, 106.55);   // 重庆
        FragmentContainerActivity fromIntro = openFromIntro();
        // Opened from the intro, the title bar has no back button.
        assertEquals(View.GONE, fromIntro.findViewById(R.id.layout_title_back).getVisibility());
        waitFor(() -> "重庆".equals(locationRow(fromIntro)));
        fromIntro.onBackPressed();
        assertHomeOpened(fromIntro, "394");
    }
}
