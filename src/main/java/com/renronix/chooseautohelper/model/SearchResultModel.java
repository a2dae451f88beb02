/*
 * Gson-mapped search response whose AutoModels JSON array fills a list of CarSearchModel. The list
 * stays null when the payload lacks that key.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResultModel extends BaseModel {
    @SerializedName("AutoModels")
    private ArrayList<CarSearchModel> CarSearchs;

    public ArrayList<CarSearchModel> getCarSearchs() {
        return CarSearchs;
    }

    public void setCarSearchs(ArrayList<CarSearchModel> carSearchs) {
        CarSearchs = carSearchs;
    }
}
