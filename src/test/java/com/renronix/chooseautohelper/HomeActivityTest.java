package com.renronix.chooseautohelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void logsInAndShowsTheHotLists() throws Exception {
        final HomeActivity home = startHome();
        waitFor(() -> !home.getSharedPreferences("Auto_Helper", Context.MODE_PRIVATE)
                .getString(HelperApplication.USER_GUID, "").isEmpty());

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals("轿车", pager.getAdapter().getPageTitle(0));
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.list_View);
            assertTrue(list.getAdapter().getCount() > 1);
        }
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list_View);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.text_order)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.text_user_count)).getText().toString().contains("位车友选择"));
    }

    @Test
    public void showsTheErrorLayoutWhileTheServerIsDownAndRetries() throws Exception {
        server.stop();
        final HomeActivity home = startHome();
        final View error = home.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        server = ApiServer.start(Integer.getInteger("http.proxyPort", ApiServer.DEFAULT_PORT));
        home.findViewById(R.id.button_click).performClick();
        final ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
    }
}
