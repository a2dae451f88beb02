/*
 * Gson-mapped car series record. It holds the series id, name and thumbnail URL, price texts, sale
 * flags and the first model type id. Prices arrive as Strings and are kept exactly as sent, with
 * no parsing here. sorNumber has no annotation and exists for sorting; it is set through
 * setSorNumber.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

/// <summary>
/// 车系数据模型
/// </summary>
public class CarSeriesModel extends BaseModel {

    /// <summary>
    /// 车系编号
    /// </summary>
    @SerializedName("ModelID")
    private int ModelID;
    /// <summary>
    /// 车系名称
    /// </summary>
    @SerializedName("ModelName")
    private String ModelName;
    /// <summary>
    /// 车系Logo
    /// </summary>
    @SerializedName("ThumUrl")
    private String ThumUrl;

    /// <summary>
    /// 价格范围描述
    /// </summary>
    @SerializedName("SeriesPrice")
    private String SeriesPrice;

    /// <summary>
    /// 指导价
    /// </summary>
    @SerializedName("guidePrice")
    private String guidePrice;
    /// <summary>
    /// 报价
    /// </summary>
    @SerializedName("price")
    private String price;
    /// <summary>
    /// 是否在售
    /// </summary>
    @SerializedName("IsOnSale")
    private boolean IsOnSale;
    @SerializedName("saleType")
    private int saleType;
    /**
     * Starts at -1 when the object is constructed, until setSorNumber assigns a position.
     */
    private int sorNumber = -1; // 排序用字段
    //车型ID
    @SerializedName("FirstAutomodelTypeID")
    private long AMTID;

    /**
     * The JSON keys "guidePrice" and "price" are lowercase, unlike the other keys, so the
     * annotations must keep that casing.
     */
    public String getGuidePrice() {
        return guidePrice;
    }

    public String getThumUrl() {
        return ThumUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getSaleType() {
        return saleType;
    }

    public int getModelID() {
        return ModelID;
    }

    public String getModelName() {
        return ModelName;
    }

    public String getSeriesPrice() {
        return SeriesPrice;
    }

    public int getSorNumber() {
        return sorNumber;
    }

    /**
     * The getter and setter drop the "Is" prefix, but Gson reads the field itself, so the JSON key
     * stays "IsOnSale".
     */
    public boolean isOnSale() {
        return IsOnSale;
    }

    /**
     * Held as a long, filled from "FirstAutomodelTypeID", while ModelID is an int.
     */
    public long getAMTID() {
        return AMTID;
    }

    public void setThumUrl(String thumUrl) {
        ThumUrl = thumUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOnSale(boolean onSale) {
        IsOnSale = onSale;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setModelID(int modelID) {
        ModelID = modelID;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public void setSeriesPrice(String seriesPrice) {
        SeriesPrice = seriesPrice;
    }

    public void setSorNumber(int sorNumber) {
        this.sorNumber = sorNumber;
    }

    public void setAMTID(long AMTID) {
        this.AMTID = AMTID;
    }
}
