/*
 * ActiveAndroid row in the "cities" table. analyse fills the id, name and province from a
 * JSONObject, then derives the full pinyin spelling and the initials of the name for lookup.
 * getAll loads the cities linked to an area through the "area" column. latitude, longitude,
 * address and isSelect carry no @Column, so they live in memory only and are not stored.
 */
package com.renronix.chooseautohelper.model;

import android.text.TextUtils;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.renronix.chooseautohelper.util.PinYinUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "cities")
public class CityDbModel extends BaseDbModel<CityDbModel> {

    /**
     * These are the JSON keys that analyse reads.
     */
    public static final String KEY_CITY_ID = "CityId";
    public static final String KEY_CITY_NAME = "CityName";
    public static final String KEY_PROVINCE_ID = "ProvinceId";
    public static final String KEY_PROVINCE = "Province";
    public static final int CITY_DEFAULT_ID = 0;

    /** 城市ID */
    @Column(name = "city_id")
    private String cityId;
    @Column(name = "city_name")
    private String cityName;
    @Column(name = "city_name_full")
    private String cityNameFull;
    @Column(name = "city_name_simplified")
    private String cityNameSimplified;
    @Column(name = "province_id")
    private String provinceId;
    @Column(name = "province")
    private String province;
    @Column(name = "letter")
    private String letter;
    private String latitude;
    private String longitude;
    private String address;
    private boolean isSelect;
    @Column(name = "area")
    private AreaDbModel areaDbModel;

    /**
     * Binds the area's id to the "area" column, because ActiveAndroid stores a model reference as
     * the id of the referenced row.
     */
    public static List<CityDbModel> getAll (AreaDbModel areaDbModel) {
        return new Select().from(CityDbModel.class).where("area=?", areaDbModel.getId()).execute();
    }

    /**
     * Overwrites fields on this same instance and returns it. A null input returns null and leaves
     * the fields untouched, and a non-JSONObject input throws ClassCastException. Missing keys
     * become "" through optString, and letter is not set here.
     */
    @Override
    public CityDbModel analyse(Object object) throws JSONException {
        if (object == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) object;
        this.cityId = jsonObject.optString(KEY_CITY_ID);
        this.cityName = jsonObject.optString(KEY_CITY_NAME);
        this.provinceId = jsonObject.optString(KEY_PROVINCE_ID);
        this.province = jsonObject.optString(KEY_PROVINCE);
        // Must run after cityName is assigned, since both spellings are derived from it.
        this.cityNameFull = PinYinUtils.getFullSpell(this.cityName);
        this.cityNameSimplified = PinYinUtils.getFirstSpell(this.cityName);
        return this;
    }

    @Override
    public CityDbModel clone() {
        CityDbModel cityModel;
        try {
            // A CloneNotSupportedException from the superclass is rethrown as an AssertionError,
            // so clone never declares a checked exception.
            cityModel = (CityDbModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return cityModel;
    }

    /**
     * Two cities are equal only when both ids are non-empty and match ignoring case, and both
     * names do too; for example, ids "a1" and "A1" with the same name compare equal. An empty id
     * or name makes even a comparison with itself false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CityDbModel) {
            String cityId = ((CityDbModel) obj).getCityId();
            String cityName = ((CityDbModel) obj).getCityName();
            if (TextUtils.isEmpty(this.cityId) ||
                    TextUtils.isEmpty(cityId) ||
                    !this.cityId.equalsIgnoreCase(cityId)) {
                return false;
            }
            if (TextUtils.isEmpty(this.cityName) ||
                    TextUtils.isEmpty(cityName) ||
                    !this.cityName.equalsIgnoreCase(cityName)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public String getAddress() {
        return address;
    }

    public AreaDbModel getAreaDbModel() {
        return areaDbModel;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameFull() {
        return cityNameFull;
    }

    public String getCityNameSimplified() {
        return cityNameSimplified;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Unparseable text throws NumberFormatException and a null latitude throws
     * NullPointerException, and both are caught, leaving 0. For example, "31.2" gives 31.2, while
     * "abc" gives 0.0, which cannot be told apart from a real 0.
     */
    public double getLatitudeDouble() {
        double lat = 0;
        try {
            lat = Double.parseDouble(latitude);
        } catch (Exception e){}
        return lat;
    }

    public String getLetter() {
        return letter;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Parses the same way as getLatitudeDouble, so null or malformed text yields 0.0.
     */
    public double getLongitudeDouble() {
        double lng = 0;
        try {
            lng = Double.parseDouble(longitude);
        } catch (Exception e){}
        return lng;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaDbModel(AreaDbModel areaDbModel) {
        this.areaDbModel = areaDbModel;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNameFull(String cityNameFull) {
        this.cityNameFull = cityNameFull;
    }

    public void setCityNameSimplified(String cityNameSimplified) {
        this.cityNameSimplified = cityNameSimplified;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

}
