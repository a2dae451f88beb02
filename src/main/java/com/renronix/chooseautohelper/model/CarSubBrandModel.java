/*
 * Groups one sub-brand's id, name and car series, bound from the JSON keys SubBrandId,
 * SubBrandName and AutoSeries. A second list for series on sale has no @SerializedName and is
 * filled by callers through its setter. No filtering happens here; the two lists are separate
 * fields.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/// <summary>
/// 品牌实体类
/// </summary>
public class CarSubBrandModel extends BaseModel {
    /// <summary>
    /// 品牌编号
    /// </summary>
    @SerializedName("SubBrandId")
    private int SubBrandId;
    /// <summary>
    /// 品牌名字
    /// </summary>
    @SerializedName("SubBrandName")
    private String SubBrandName;
    /// <summary>
    /// 品牌下的车系列表
    /// </summary>
    @SerializedName("AutoSeries")
    private ArrayList<CarSeriesModel> carSeriesModels;
    // 品牌下在售车系
    private ArrayList<CarSeriesModel> inSaleCarSeriesModels;

    /**
     * Returns the stored list itself, so callers that add or remove items change this model's
     * data.
     */
    public ArrayList<CarSeriesModel> getCarSeriesModels() {
        return carSeriesModels;
    }

    /**
     * Null until setInSaleCarSeriesModels stores a list, unless the JSON happens to carry a key
     * matching the field name.
     */
    public ArrayList<CarSeriesModel> getInSaleCarSeriesModels() {
        return inSaleCarSeriesModels;
    }

    public int getSubBrandId() {
        return SubBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setCarSeriesModels(ArrayList<CarSeriesModel> carSeriesModels) {
        this.carSeriesModels = carSeriesModels;
    }

    public void setInSaleCarSeriesModels(ArrayList<CarSeriesModel> inSaleCarSeriesModels) {
        this.inSaleCarSeriesModels = inSaleCarSeriesModels;
    }

    /**
     * Writes the capitalized field that Gson binds to the "SubBrandId" key.
     */
    public void setSubBrandId(int subBrandId) {
        SubBrandId = subBrandId;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }
}
