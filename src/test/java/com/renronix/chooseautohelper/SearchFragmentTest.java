/*
 * Robolectric tests of the car search screen, a FragmentContainerActivity hosting SearchFragment
 * and opened with Home's search intent. They search by the first key words, then again by the
 * search button, the Enter key and a pull to refresh. They check the result titles, the series
 * detail a row opens, the placeholder image on a reused row, and the close animation. They also
 * cover the empty-box toast and the error layout while the server is down. The last test checks
 * that the fragment's job manager still runs jobs after its view is torn down and rebuilt through
 * the back stack.
 */
package com.renronix.chooseautohelper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.job.BaseJob;
import com.renronix.chooseautohelper.model.CarSearchModel;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppTest {

    /** The search screen as Home's search box opens it. */
    static FragmentContainerActivity openSearch(String text) {
        // Home builds the search intent, but the container is then built from it directly rather
        // than started by Home.
        Intent intent = HomeActivityTest.searchFromHome(HomeActivityTest.startHome(), text);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** The titles of the result rows, once the answer for the key words has come. */
    static List<String> results(FragmentContainerActivity activity, String keyWords) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        // Retries until the list holds rows and every title contains the key words, so rows left
        // from an earlier search never satisfy the wait.
        waitFor(() -> {
            // Cleared on each try so that titles from a failed pass do not pile up in the returned
            // list.
            titles.clear();
            // The adapter is checked in the loop condition because it is null until the first
            // answer is shown.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_title)).getText().toString());
            }
            return !titles.isEmpty() && titles.stream().allMatch(t -> t.contains(keyWords));
        });
        return titles;
    }

    /** A pull on the list: the layout shows its spinner and calls its listener, the fragment. */
    static SwipeRefreshLayout pull(FragmentContainerActivity activity) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipy_refresh);
        // Set before onRefresh so that the test can see the fragment turn the spinner off.
        refresh.setRefreshing(true);
        ((SearchFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        return refresh;
    }

    @Test
    public void searchesSearchesAgainAndRefreshes() throws Exception {
        FragmentContainerActivity activity = openSearch("奥迪");
        // Four rows, two per model, match 奥迪.
        assertEquals(Arrays.asList("奥迪A4L", "奥迪A4L", "奥迪Q5", "奥迪Q5"), results(activity, "奥迪"));

        EditText box = (EditText) activity.findViewById(R.id.text_search_car);
        box.setText("途观");
        // The search button runs a new search with the box's current text.
        click(activity.findViewById(R.id.image_search_car));
        assertEquals(2, results(activity, "途观").size());

        box.setText("雅阁");
        // Only the key-down event of Enter is sent, and it alone must start the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(2, results(activity, "雅阁").size());

        box.setText("卡罗拉");
        // A refresh searches the box's current text, 卡罗拉, not the words the screen opened with.
        SwipeRefreshLayout refresh = pull(activity);
        assertEquals(3, results(activity, "卡罗拉").size());
        // The fragment stops the spinner once the answer has come.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void resultRowOpensTheSeriesDetail() throws Exception {
        FragmentContainerActivity activity = openSearch("奥迪");
        results(activity, "奥迪");
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Row 2 is the first 奥迪Q5 row of the four listed above.
        CarSearchModel car = (CarSearchModel) list.getAdapter().getItem(2);
        // The row's view, position and id are passed as a real click would pass them, so the
        // list's item-click listener runs.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertDetail(detail, car.getSeriesId(), car.getModelTypeID(), car.getTypeName(), "奥迪Q5");
        // The compared values must be real ones, since default values would also match an intent
        // that lacks the extras.
        assertTrue(car.getSeriesId() > 0 && car.getModelTypeID() > 0 && car.getTypeName().length() > 0);
    }

    @Test
    public void aRowReusedForACarWithoutImageShowsThePlaceholder() throws Exception {
        FragmentContainerActivity activity = openSearch("奥迪");
        results(activity, "奥迪");
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The row view is built without a convertView, and its image loads asynchronously.
        View row = list.getAdapter().getView(0, null, list);
        ImageView image = (ImageView) row.findViewById(R.id.image_icon);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);   // the first car's picture has come
        ((CarSearchModel) list.getAdapter().getItem(1)).setModelImage("");
        list.getAdapter().getView(1, row, list);
        // getCreatedFromResId tells which drawable resource the image now shows.
        assertEquals(R.drawable.ic_placeholder_model, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closeFinishesWithTheHorizontalExitAnimation() {
        FragmentContainerActivity activity = openSearch("奥迪");
        click(activity.findViewById(R.id.image_close));
        assertTrue(activity.isFinishing());
        // M5: the animation of jumpToContainerFragment plays on the way out
        assertEquals(R.anim.activity_exit_translate_horizontal_anim, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void emptyBoxOnlyToastsAndAServerErrorShowsTheRetryLayout() throws Exception {
        FragmentContainerActivity activity = openSearch("奥迪");
        results(activity, "奥迪");
        EditText box = (EditText) activity.findViewById(R.id.text_search_car);
        box.setText("");
        click(activity.findViewById(R.id.image_search_car));
        // An empty box gives a toast and starts no search.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        SwipeRefreshLayout refresh = pull(activity);
        // Pulling with an empty box toasts again, two toasts in all, and the spinner that pull
        // turned on must be turned off.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(refresh.isRefreshing());   // M9

        // With the server stopped, the search fails and the error layout appears.
        server.stop();
        box.setText("途观");
        click(activity.findViewById(R.id.image_search_car));
        View error = activity.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        pull(activity);
        // A refresh while the server is down fails too, and it also stops the spinner.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(refresh.isRefreshing());

        // Restarted on the port named by the http.proxyPort system property, or on ApiServer's
        // default, so the next request reaches it again.
        server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
        // The error layout's button retries the search with the box's text; rows come back and the
        // error layout is hidden.
        click(activity.findViewById(R.id.button_click));
        assertEquals(2, results(activity, "途观").size());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void runsJobsAfterItsViewComesBackFromTheBackStack() throws Exception {
        FragmentContainerActivity activity = openSearch("奥迪");
        FragmentManager manager = activity.getFragmentManager();
        SearchFragment search = (SearchFragment) manager.findFragmentById(R.id.fragment_container);
        // A blank fragment replaces the search fragment on the back stack, and popping it brings
        // the search fragment's view back.
        manager.beginTransaction().replace(R.id.fragment_container, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // An array, so that the anonymous job can set the flag.
        boolean[] ran = {false};
        // The job is added after the view came back, and the wait fails unless the job manager
        // still runs it.
        search.getJobManager().addJobInBackground(new BaseJob() {
            @Override
            public void onRun() { ran[0] = true; }
        });
        waitFor(() -> ran[0]);
    }
}
