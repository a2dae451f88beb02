/*
 * Static helpers about the running device and app. One checks whether an installed package is
 * debuggable. The other builds a TermianlModel whose id is a random UUID kept in UuidPreferences,
 * so repeated calls on one install report the same id.
 */
package com.renronix.chooseautohelper.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.model.TermianlModel;
import com.renronix.chooseautohelper.widget.UuidPreferences;

import java.util.UUID;

public class SystemUtil {

    public static boolean isApkDebuggable(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // FLAG_DEBUGGABLE is a bit of the flags mask. A lookup that throws, such as for a
            // package that is not installed, yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 终端信息，uuid首次生成后保存
     */
    public static TermianlModel GetTermianlModel(Context context) {
        UuidPreferences preferences = UuidPreferences.getInstance(context);
        String uuid = preferences.getUuid();
        if (TextUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.setUuid(uuid);
        }
        TermianlModel model = new TermianlModel();
        model.setTermianlID(uuid);
        model.setTermianlType("Android");
        model.setOSVersion(Build.VERSION.RELEASE);
        model.setModel(Build.MODEL);
        model.setAppVersion(HelperApplication.versionName);
        return model;
    }
}
