/*
 * Stores the user's chosen city as six string entries in the private SharedPreferences file
 * "select_city_data": city id and name, province id and name, latitude and longitude. A single
 * static instance is shared, and it is bound to a preference store on the first getInstance call;
 * later contexts are ignored. savePreferences writes all six fields from a CityDbModel and
 * loadPreferences builds one back, with absent entries read as empty strings. The numeric getters
 * convert the coordinates and fall back to 0 when parsing fails.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.model.CityDbModel;
import com.renronix.chooseautohelper.util.TextUtil;

public class SelectCityPreferences {
    public static final SelectCityPreferences INSTANCE = new SelectCityPreferences();

    public static SelectCityPreferences getInstance(Context context) {
        return INSTANCE.init(context);
    }

    private SharedPreferences mPreferences;
    private final String KEY_CITY_ID = "CityId";
    private final String KEY_CITY_NAME = "CityName";
    private final String KEY_LATITUDE = "latitude";
    private final String KEY_LONGITUDE = "longitude";
    private final String KEY_PROVINCE = "Province";
    private final String KEY_PROVINCE_ID = "ProvinceId";
    private final String VALUE_CITY_ID_DEFAULT = "0";
    private final String VALUE_PROVINCE_ID_DEFAULT = "0";

    private SelectCityPreferences init(Context context) {
        if (context == null) {
            context = HelperApplication.getContext();
        }
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("select_city_data",
                    Context.MODE_PRIVATE);
        }
        return this;
    }

    /**
     * After this, isInitialized returns false and isCityMissing returns true; apply changes the
     * in-memory values at once and writes to disk later.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    public String getCityId() {
        return mPreferences.getString(KEY_CITY_ID, "");
    }

    public String getCityName() {
        return mPreferences.getString(KEY_CITY_NAME, "");
    }

    public String getLatitude() {
        return mPreferences.getString(KEY_LATITUDE, "");
    }

    /**
     * An absent entry reads back as empty text, which Double.parseDouble rejects, so an unset
     * latitude yields 0.0 rather than an exception.
     */
    public double getLatitudeDouble() {
        double result;
        try {
            result = Double.parseDouble(getLatitude());
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public String getLongitude() {
        return mPreferences.getString(KEY_LONGITUDE, "");
    }

    public double getLongitudeDouble() {
        double result;
        try {
            result = Double.parseDouble(getLongitude());
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public String getProvince() {
        return mPreferences.getString(KEY_PROVINCE, "");
    }

    public String getProvinceId() {
        return mPreferences.getString(KEY_PROVINCE_ID, "");
    }

    // Returns true when any of the stored city fields is missing
    public boolean isCityMissing(){
        // Coordinates are not checked, so a city saved without latitude or longitude still counts
        // as present.
        boolean result = false;
        if (TextUtil.isEmpty(mPreferences.getString(KEY_CITY_ID, ""))
                || TextUtil.isEmpty(mPreferences.getString(KEY_CITY_NAME, ""))
                || TextUtil.isEmpty(mPreferences.getString(KEY_PROVINCE_ID, ""))
                || TextUtil.isEmpty(mPreferences.getString(KEY_PROVINCE, ""))){
            result = true;
        }
        return result;
    }

    /**
     * Looks only at the city id, so this can be true while isCityMissing is also true, for example
     * when only the province name is empty.
     */
    public boolean isInitialized() {
        return !TextUtil.isEmpty(getCityId());
    }

    /**
     * Builds a new model on each call; unset fields come back as empty strings and coordinates
     * stay as text.
     */
    public CityDbModel loadPreferences() {
        CityDbModel result = new CityDbModel();
        result.setCityId(mPreferences.getString(KEY_CITY_ID, ""));
        result.setCityName(mPreferences.getString(KEY_CITY_NAME, ""));
        result.setProvinceId(mPreferences.getString(KEY_PROVINCE_ID, ""));
        result.setProvince(mPreferences.getString(KEY_PROVINCE, ""));
        result.setLatitude(mPreferences.getString(KEY_LATITUDE, ""));
        result.setLongitude(mPreferences.getString(KEY_LONGITUDE, ""));
        return result;
    }

    /**
     * All six keys go through one editor and one apply, so readers never see a half-written city;
     * a null field removes its key, which then reads back as empty.
     */
    public void savePreferences(CityDbModel city) {
        mPreferences
                .edit()
                .putString(KEY_CITY_ID, city.getCityId())
                .putString(KEY_CITY_NAME, city.getCityName())
                .putString(KEY_PROVINCE_ID, city.getProvinceId())
                .putString(KEY_PROVINCE, city.getProvince())
                .putString(KEY_LATITUDE, city.getLatitude())
                .putString(KEY_LONGITUDE, city.getLongitude()).apply();
    }
}
