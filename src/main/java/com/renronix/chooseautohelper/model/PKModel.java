/*
 * Adds a car series id, series name and checked flag to the fields inherited from CarBrandModel,
 * all mapped by Gson from same-named JSON keys.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class PKModel extends CarBrandModel {

        @SerializedName("seriesId")
    private int seriesId;

        @SerializedName("seriesName")
    private String seriesName;

        @SerializedName("isChecked")
    private boolean isChecked;

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Reads the selection flag, which Gson also fills from the JSON key "isChecked".
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
