/*
 * Builds intents that start a fragment-hosting activity, carrying the fragment class name as a
 * string extra, and reads that name back on the receiving side. Every createIntent and
 * createSinaIntent overload funnels into the four-argument createIntent, which targets
 * FragmentContainerActivity by default or FragmentSinaWeiboActivity for the Sina variants.
 * getClassName must read the same CLASS_NAME key that the builders write. The class also tints
 * swipe-refresh spinners and opens URIs in an outside viewer.
 */
package com.renronix.chooseautohelper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.exception.ActivityException;
import com.renronix.chooseautohelper.ui.FragmentContainerActivity;
import com.renronix.chooseautohelper.ui.FragmentSinaWeiboActivity;

public class ActivityHelper {

    /**
     * Extra key shared by createIntent and getClassName; changing it on only one side breaks the
     * lookup.
     */
    public static final String CLASS_NAME = "class_name";

    public static void configSwipeRefreshLayoutSchemeColor(SwipeRefreshLayout swipeRefreshLayout) {
        // A one-element array, so the spinner shows only this blue, taken from the application
        // context's resources.
        int[] sysColors = {HelperApplication.getContext().getResources().getColor(R.color.bg_color_blue_normal)};
        swipeRefreshLayout.setColorSchemeColors(sysColors);
    }

    public static Intent createIntent(Context context, Class clazz, String cls, Bundle args) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(CLASS_NAME, cls);
        // The args are merged after the class name, so a Bundle that holds its own "class_name"
        // key replaces cls.
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    public static Intent createIntent(Context context, String cls) {
        return createIntent(context, cls, null);
    }

    public static Intent createIntent(Context context, String cls, Bundle args) {
        return createIntent(context, FragmentContainerActivity.class, cls, args);
    }

    public static Intent createSinaIntent(Context context, String cls) {
        return createSinaIntent(context, cls, null);
    }

    public static Intent createSinaIntent(Context context, String cls, Bundle args) {
        return createIntent(context, FragmentSinaWeiboActivity.class, cls, args);
    }

    /**
     * Throws ActivityException rather than returning null, both for a null intent and for an
     * absent or empty class name, so callers can use the result directly.
     */
    public static String getClassName(Intent intent) {
        if (intent == null) {
            throw new ActivityException("Intent不能为空!");
        }
        String cls = intent.getStringExtra(CLASS_NAME);
        if (TextUtils.isEmpty(cls)) {
            throw new ActivityException("用于初始化Fragment的class name不能为空!");
        }
        return cls;
    }

    /**
     * 使用ACTION_VIEW打开链接
     */
    public static void startWithBrowser(Context context, String uri) {
        // Lets the system pick any app that can view the URI; startActivity throws
        // ActivityNotFoundException when none can.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }
}
