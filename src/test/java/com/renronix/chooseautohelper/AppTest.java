package com.renronix.chooseautohelper;

import android.os.Looper;
import android.view.View;

import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.job.UnConcernedJobUtil;
import com.renronix.chooseautohelper.widget.MyLocationProvider;
import com.renronix.chooseautohelper.widget.SelectCityPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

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
        server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
        // ButterKnife ignores clicks until its re-enabling post has run; an earlier test may have ended before it
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        RequestManager.getRequestQueue().stop();
        reset(HelperApplication.class, null, "mPreferences");
        reset(SelectCityPreferences.class, SelectCityPreferences.INSTANCE, "mPreferences");
        reset(MyLocationProvider.class, MyLocationProvider.INSTANCE, "mData");
        reset(UnConcernedJobUtil.class, UnConcernedJobUtil.getInstance(), "mJobManager");
    }

    private static void reset(Class<?> type, Object target, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, null);
    }

    /** Clicks the view and runs the main looper (ButterKnife's re-enabling post, dialog button handlers). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: Volley and the jobs answer from their own threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }
}
