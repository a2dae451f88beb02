/*
 * A title with a list of feature strings, mapped by Gson from featureTitle and featureList. Unlike
 * the other models here it does not extend BaseModel, so it has no status or other BaseModel
 * state.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SummaryFeatureModel {
    @SerializedName("featureTitle")
    private String FeatureTitle;

    @SerializedName("featureList")
    private ArrayList<String> FeatureList;

    public String getFeatureTitle() {
        return FeatureTitle;
    }

    public void setFeatureTitle(String featureTitle) {
        FeatureTitle = featureTitle;
    }

    public ArrayList<String> getFeatureList() {
        return FeatureList;
    }

    public void setFeatureList(ArrayList<String> featureList) {
        FeatureList = featureList;
    }
}
