/*
 * Robolectric tests of the home screen. Each test builds a fresh HomeActivity through startHome,
 * drives it by clicks, key events and back presses, and then checks views, toasts, dialogs and the
 * intents Home starts. Tests that read the city list first wait on the city database version. The
 * location test also plants a GPS fix before starting Home. When Home starts another screen for a
 * result, the test builds that screen from the same intent and passes its result back with
 * receiveResult, so one test covers both ends of the round trip. IntroduceActivityTest reuses the
 * static helpers here.
 */
package com.renronix.chooseautohelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.db.CityDbUtil;
import com.renronix.chooseautohelper.model.HotSelItemModel;
import com.renronix.chooseautohelper.ui.FindFragment;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.MainFragment;
import com.renronix.chooseautohelper.ui.SearchFragment;
import com.renronix.chooseautohelper.ui.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * setup runs the whole create, start and resume sequence, so the returned Home is visible and
     * its startup loading has begun; every test gets a new instance.
     */
    static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The city tables filled by CityInitJob (HelperApplication starts it): the city list and the location read them. */
    static void waitForCityTables() throws Exception {
        // Accepts any version from 1 upward; the city tests rely on this condition and read no
        // table before it holds.
        waitFor(() -> CityDbUtil.getInstance(RuntimeEnvironment.getApplication()).getVersion() >= 1);
    }

    /** A GPS fix that the Baidu stand-in reports. */
    static void locateAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Replaces the last known GPS location on the shadowed LocationManager, so every Home
        // started later in the same test sees this fix; until it is set there is no fix at all.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static String savedCityId() {
        // Returns an empty string when no CityId key has been written to select_city_data.
        return RuntimeEnvironment.getApplication().getSharedPreferences("select_city_data", Context.MODE_PRIVATE)
                .getString("CityId", "");
    }

    /** Home's search box: the label opens it, Enter searches; returns the intent Home started. */
    static Intent searchFromHome(HomeActivity home, String text) {
        // Clicking the label first makes the box visible and focused, as
        // searchBoxOpensTheSearchScreen checks.
        click(home.findViewById(R.id.lable_search_car));
        EditText box = (EditText) home.findViewById(R.id.text_search_car);
        box.setText(text);
        // A single Enter key-down is enough to run the search; no key-up is sent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Returns null when Home started nothing since the last call.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void logsInAndShowsTheHotLists() throws Exception {
        final HomeActivity home = startHome();
        // The user GUID is written to Auto_Helper after start, so the test waits for a non-empty
        // value before it looks at the lists.
        waitFor(() -> !home.getSharedPreferences("Auto_Helper", Context.MODE_PRIVATE)
                .getString(HelperApplication.USER_GUID, "").isEmpty());

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // The pager has no adapter until the hot-list data has arrived.
        waitFor(() -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals("轿车", pager.getAdapter().getPageTitle(0));
        // Only the pages the pager has already created as children are checked, which may be fewer
        // than the adapter's count.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.list_View);
            assertTrue(list.getAdapter().getCount() > 1);
        }
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list_View);
        // A row built with a null convertView for position 0 must read "1", so the order numbers
        // start at 1, not 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.text_order)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.text_user_count)).getText().toString().contains("位车友选择"));
    }

    @Test
    public void showsTheErrorLayoutWhileTheServerIsDownAndRetries() throws Exception {
        // Stopping the shared server before Home starts makes its first load fail, which must
        // bring up layout_error.
        server.stop();
        final HomeActivity home = startHome();
        final View error = home.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Restarts the server on the port from the http.proxyPort system property, or on the
        // default port, so Home's retry reaches it again.
        server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
        // A successful retry must both show the pager and hide the error layout.
        click(home.findViewById(R.id.button_click));
        final ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void bottomTabsSwitchTheFragment() {
        HomeActivity home = startHome();
        // Each row is one bottom tab: its container, its label and its icon, looked up in that
        // order.
        int[][] tabs = {{R.id.line_user, R.id.text_user, R.id.image_user}, {R.id.line_more, R.id.text_more, R.id.image_more},
                {R.id.line_home, R.id.text_home, R.id.image_home}};
        // Kept parallel to tabs, so clicking tabs[i][0] must put fragments[i] into
        // fragment_container.
        Class<?>[] fragments = {UserFragment.class, FindFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(home.findViewById(tabs[i][0]));
            assertTrue(fragments[i].isInstance(home.getFragmentManager().findFragmentById(R.id.fragment_container)));
            for (int[] tab : tabs) {   // fragment_user has a text_user of its own: look inside the tab
                View line = home.findViewById(tab[0]);
                // Only the clicked tab has its label selected and its icon enabled, and every
                // other tab must show false for both; comparing by reference works because tab
                // walks the same row arrays.
                assertEquals(tab == tabs[i], line.findViewById(tab[1]).isSelected());
                assertEquals(tab == tabs[i], line.findViewById(tab[2]).isEnabled());
            }
        }
    }

    @Test
    public void backClosesTheSearchBoxFirstThenAsksForASecondPress() {
        // The app reads the clock as uptime: let 3 s pass so that a single press cannot count as the second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomeActivity home = startHome();
        click(home.findViewById(R.id.lable_search_car));
        View box = home.findViewById(R.id.text_search_car);
        assertEquals(View.VISIBLE, box.getVisibility());

        // With the search box open, the first back press only closes it and brings the label back,
        // with no toast.
        home.onBackPressed();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lable_search_car).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second back press, now with the box closed, shows the press-again toast but must not
        // finish Home.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_back), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A new intro screen follows the same back rule: its first press adds a second toast, so
        // the count becomes 2, and it stays open.
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        intro.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void hotCarRowOpensTheSeriesDetail() throws Exception {
        HomeActivity home = startHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list_View);
        // Row 1 is read both as a view and as its model, so the started intent can be compared
        // with that same model's values.
        View row = list.getAdapter().getView(1, null, list);
        HotSelItemModel car = (HotSelItemModel) list.getAdapter().getItem(1);
        // Position 1 and id 1 reach the list's item click listener just as a tap would.
        list.performItemClick(row, 1, 1);

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertDetail(detail, car.getSeriesId(), car.getModelTypeID(), text(row, R.id.text_title), car.getModelName());
        // Checked after the intent, so a model with zero ids or an empty name cannot pass the
        // comparison by accident.
        assertTrue(car.getSeriesId() > 0 && car.getModelTypeID() > 0 && !car.getModelName().isEmpty());
    }

    @Test
    public void searchBoxOpensTheSearchScreen() {
        HomeActivity home = startHome();
        click(home.findViewById(R.id.lable_search_car));
        assertTrue(home.findViewById(R.id.text_search_car).hasFocus());
        // The search icon with an empty box shows the prompt toast and starts nothing.
        click(home.findViewById(R.id.image_search_car));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent search = searchFromHome(home, "途观");
        assertEquals(FragmentContainerActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchFragment.class.getName(), search.getStringExtra("class_name"));
        assertEquals("途观", search.getStringExtra("Search_Data"));
        assertEquals(View.GONE, home.findViewById(R.id.text_search_car).getVisibility());
    }

    @Test
    public void chosenCityComesBackToTheLabel() throws Exception {
        waitForCityTables();
        HomeActivity home = startHome();
        TextView label = (TextView) home.findViewById(R.id.text_choose_city);
        // Before any city is chosen, the label shows the default text.
        assertEquals(home.getString(R.string.text_home_city_choose_default), label.getText().toString());
        click(label);

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CityChooseFragment.class.getName(), request.intent.getStringExtra("class_name"));
        // from_type 2 marks a request from Home; the intro sends 1, and as IntroduceActivityTest
        // shows, that path saves the city and opens Home instead.
        assertEquals(2, request.intent.getIntExtra("from_type", 0));
        // The city screen is built from the same intent Home sent, so it sees the same class_name
        // and from_type extras.
        FragmentContainerActivity cities = Robolectric.buildActivity(FragmentContainerActivity.class, request.intent).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.list_city);
        // The list fills later, and at least three children are needed for row 2 to exist.
        waitFor(() -> list.getChildCount() > 2);
        View row = list.getChildAt(2);
        String name = ((TextView) row.findViewById(R.id.text_name)).getText().toString();
        click(row.findViewById(R.id.layout_city));
        assertTrue(cities.isFinishing());
        // M5: the vertical animation Home asked for plays on the way out
        assertEquals(R.anim.activity_exit_translate_vertical_anim, shadowOf(cities).getPendingTransitionExitAnimationResourceId());

        // Robolectric does not pass results between activities on its own, so the city screen's
        // code and intent are handed to Home under the original request.
        shadowOf(home).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Home copies the returned name into the label, so the label must match the name shown in
        // the picked row.
        assertEquals(name, label.getText().toString());
    }

    @Test
    public void offersTheLocatedCityAndSavesItOnConfirm() throws Exception {
        // The static flag lives on between tests in the same JVM, so it is cleared here before any
        // Home starts.
        HelperApplication.isCancelled = false;
        waitForCityTables();
        // no fix: nothing is offered
        final ViewPager pager = (ViewPager) startHome().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        locateAt(29.56, 106.55);   // 重庆
        HomeActivity home = startHome();
        // The dialog comes only after the location and city lookup finish, so the test waits for
        // it instead of checking at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.text_warning_change_city), shadowOf(dialog).getMessage().toString());
        // Confirming both sets the label and saves the city id, which savedCityId then reads back.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("重庆", ((TextView) home.findViewById(R.id.text_choose_city)).getText().toString());
        assertEquals("394", savedCityId());
    }
}
