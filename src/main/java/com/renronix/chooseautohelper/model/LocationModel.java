/*
 * Gson fills cityName from "CityName" and cityId from "CityID". It has getters only, so values
 * come solely from parsing, and cityId stays 0 when its key is absent.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

/// <summary>
/// 位置模型
/// </summary>
public class LocationModel extends BaseModel {
    @SerializedName("CityName")
    private String cityName;
    @SerializedName("CityID")
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
