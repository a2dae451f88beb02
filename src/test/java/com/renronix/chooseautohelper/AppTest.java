package com.renronix.chooseautohelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.job.UnConcernedJobUtil;
import com.renronix.chooseautohelper.ui.CarSeriesFragment;
import com.renronix.chooseautohelper.ui.FragmentSinaWeiboActivity;
import com.renronix.chooseautohelper.util.Utils;
import com.renronix.chooseautohelper.widget.MyLocationProvider;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, which listens on the proxy port that
 * surefire hands to OkHttp; resets the app's singletons after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Uses the http.proxyPort system property when set, otherwise ApiServer.DEFAULT_PORT.
        server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The request queue is static. Stopping it ends its dispatcher threads, so they do not
        // outlive the test.
        RequestManager.getRequestQueue().stop();
        set(HelperApplication.class, null, "mPreferences", null);
        set(SelectCityPreferences.class, SelectCityPreferences.INSTANCE, "mPreferences", null);
        set(MyLocationProvider.class, MyLocationProvider.INSTANCE, "mData", null);
        set(UnConcernedJobUtil.class, UnConcernedJobUtil.getInstance(), "mJobManager", null);
        set(Utils.class, null, "sClicked", false);                     // the 500 ms double-tap guard of series rows
        set(DebouncingOnClickListener.class, null, "enabled", true);  // ButterKnife's click guard, re-enabled by a post
    }

    /**
     * Writes a private field by reflection. A null target writes a static field.
     */
    private static void set(Class<?> type, Object target, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Restarts the server on a copy of its data where one file is replaced. */
    protected void restartServerWith(String file, String json) throws Exception {
        // Works on a temporary copy, so the files under stubs/server/data are never changed. That
        // directory must exist relative to the working directory, or listFiles returns null.
        Path data = Files.createTempDirectory("apidata");
        for (File f : new File("stubs/server/data").listFiles()) Files.copy(f.toPath(), data.resolve(f.getName()));
        // TRUNCATE_EXISTING without CREATE makes the write fail if the file is not among the
        // copied data.
        Files.write(data.resolve(file), json.getBytes(StandardCharsets.UTF_8), StandardOpenOption.TRUNCATE_EXISTING);
        server.stop();
        // The property is set only around this start. The finally clears it even if the start
        // throws, so later starts use the default data.
        System.setProperty("apiserver.data", data.toString());
        try {
            server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
        } finally {
            System.clearProperty("apiserver.data");
        }
    }

    /** Clicks the view and runs the main looper (ButterKnife's re-enabling post, dialog button handlers). */
    public static void click(View view) {
        view.performClick();
        // Runs what the click posted, so its effects are visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int row) {
        // Builds a fresh row from the adapter instead of reading the list's children, so rows that
        // are not laid out can be checked too.
        return list.getAdapter().getView(row, null, list);
    }

    static void tap(ListView list, int row) {
        list.performItemClick(row(list, row), row, list.getAdapter().getItemId(row));
    }

    /** Opens the activity that the given one started last. */
    static Activity follow(Activity from) throws Exception {
        // Returns the last started intent and clears it. If nothing was started, it is null and
        // the lookup below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The intent opens the series detail screen (J24) with these extras. */
    static void assertDetail(Intent detail, int seriesId, long trimId, String seriesName, String modelName) {
        assertEquals(FragmentSinaWeiboActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CarSeriesFragment.class.getName(), detail.getStringExtra("class_name"));
        assertEquals(seriesId, detail.getIntExtra("series_id", 0));
        assertEquals(trimId, detail.getLongExtra("auto_model_type_id", 0));
        assertEquals(seriesName, detail.getStringExtra("series_name"));
        assertEquals(modelName, detail.getStringExtra("model_name"));
    }

    /** Runs the main looper until a new toast shows; returns its text. */
    static String nextToast(Runnable action) throws Exception {
        // Counts toasts instead of comparing text, so a toast repeating the previous text still
        // counts.
        final int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds: Volley and the jobs answer from their own threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // About 500 rounds of 20 ms, roughly ten seconds plus the looper work, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }
}
