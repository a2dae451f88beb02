/*
 * Gson-mapped car brand with an id, an icon and a name under lower camel-case keys, unlike
 * AutoBrandModel's capitalised keys, and with no selection flag; it also inherits Status and Msg.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class CarBrandModel extends BaseModel {
    public static final int ID_HOT = -2;
    public static final int ID_HEAD = -3;

    /**
     * Stays 0 when brandId is missing from the JSON.
     */
    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandIcon")
    private String brandIcon;

    @SerializedName("brandName")
    private String brandName;

    public String getBrandIcon() {
        return brandIcon;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
