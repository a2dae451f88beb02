/*
 * Gson-mapped car brand with an icon, an id, a name and a selection flag, each read from a
 * capitalised JSON key equal to its field name.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class AutoBrandModel extends BaseModel {
    public static final int ID_HOT = -2;
    public static final int ID_HEAD = -3;

    public AutoBrandModel() {

    }

    @SerializedName("BrandIcon")
    private String BrandIcon;

    @SerializedName("BrandID")
    private int BrandID;

    @SerializedName("BrandName")
    private String BrandName;

    public String getBrandIcon() {
        return BrandIcon;
    }

    public int getBrandID() {
        return BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandIcon(String brandIcon) {
        BrandIcon = brandIcon;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    /**
     * The flag is also read from JSON under IsSelected and is false when the key is absent;
     * CarBrandLetterModel turns the selected brands into question options.
     */
    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    @SerializedName("IsSelected")
    private boolean IsSelected;
}
