/*
 * Keeps two values for the city data in a private SharedPreferences file: a flag saying whether it
 * was initialized and the stored data version. One instance is created lazily when the holder
 * class first loads, and every getInstance call rebinds its preferences from the given Context.
 * That call must therefore come before any getter or setter.
 */
package com.renronix.chooseautohelper.db;

import android.content.Context;
import android.content.SharedPreferences;

public class CityDbUtil {
    private static final String PRE_NAME_AREA_DB = "_city_db";
    private static final String KEY_ALREADY_INIT = "_already_init";
    private static final String KEY_VERSION = "_city_version";
    public static final int CITY_VERSION = 1;

    private static class Holder {
        public static CityDbUtil INSTANCE = new CityDbUtil();
    }

    public static CityDbUtil getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }


    private CityDbUtil init(Context context) {
        mPreferences = context.getSharedPreferences(PRE_NAME_AREA_DB, Context.MODE_PRIVATE);
        return this;
    }

    public boolean alreadyInit() {
        return mPreferences.getBoolean(KEY_ALREADY_INIT, false);
    }

    public int getVersion() {
        // This returns 0 when no version has been stored yet, so it never equals CITY_VERSION (1)
        // before setVersion is called.
        return mPreferences.getInt(KEY_VERSION, 0);
    }

    public void setAlreadyInit(boolean isInitialized) {
        // apply() writes to disk asynchronously, but a read right after it on this instance
        // already sees the new value.
        mPreferences.edit().putBoolean(KEY_ALREADY_INIT, isInitialized).apply();
    }

    public void setVersion(int version) {
        mPreferences.edit().putInt(KEY_VERSION, version).apply();
    }

    private SharedPreferences mPreferences;

}
