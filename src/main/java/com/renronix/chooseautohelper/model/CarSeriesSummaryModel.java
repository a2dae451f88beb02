/*
 * Gson-mapped summary of a car series. It holds a list of summary sentences from
 * "CarSeriesSummary", the type name, a performance object from "PerformanceScore" and a list of
 * features. The getters and setters pass the stored references through unchanged, and any key
 * missing from the JSON leaves its field null.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesSummaryModel extends BaseModel {

    /// <summary>
    /// 数众口碑汇总
    /// </summary>
    @SerializedName("CarSeriesSummary")
    private ArrayList<String> CarSeriesSummary;

    @SerializedName("TypeName")
    private String TypeName;

    /**
     * The JSON key "PerformanceScore" fills a field named Performance of type
     * AutoPerformanceModel.
     */
    @SerializedName("PerformanceScore")
    private AutoPerformanceModel Performance;

    @SerializedName("Features")
    private List<SummaryFeatureModel> Features;

    public ArrayList<String> getCarSeriesSummary() {
        return CarSeriesSummary;
    }

    /**
     * The field is declared as ArrayList, so callers must pass an ArrayList rather than any List.
     */
    public void setCarSeriesSummary(ArrayList<String> carSeriesSummary) {
        this.CarSeriesSummary = carSeriesSummary;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public AutoPerformanceModel getPerformance() {
        return Performance;
    }

    public void setPerformance(AutoPerformanceModel performance) {
        Performance = performance;
    }

    public List<SummaryFeatureModel> getFeatures() {
        return Features;
    }

    public void setFeatures(List<SummaryFeatureModel> features) {
        Features = features;
    }
}
