/*
 * Keeps one string under key "uuid" in the private "device_data" preferences file, using one
 * shared instance that getInstance binds on first use.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.renronix.chooseautohelper.HelperApplication;

public class UuidPreferences {

    private static final UuidPreferences INSTANCE = new UuidPreferences();

    public static UuidPreferences getInstance(Context context) {
        return INSTANCE.init(context);
    }

    private static final String KEY_UUID = "uuid";

    private SharedPreferences mPreferences;

    private UuidPreferences init(Context context) {
        if (null == context) {
            context = HelperApplication.getContext();
        }
        // Only the first call opens the file, so later contexts are ignored; a null context falls
        // back to the application context.
        if (null == mPreferences) {
            mPreferences = context.getSharedPreferences("device_data",
                    Context.MODE_PRIVATE);
        }
        return this;
    }

    public String getUuid() {
        // An empty string means no value is stored yet.
        return mPreferences.getString(KEY_UUID, "");
    }

    public void setUuid(String str) {
        mPreferences.edit().putString(KEY_UUID, str).apply();
    }
}
