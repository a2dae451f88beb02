/*
 * Gson fills carName, carId, price, transmission, engine and driver from keys of the same names.
 * subSeriesId and subSeriesName carry no annotation and are the only fields with setters, so the
 * caller attaches the sub-series after parsing.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

/// <summary>
/// 车型对象, 返回数据缺失属性约束条件, 使用短车型对象
/// </summary>
public class CarShortModel extends BaseModel {

    @SerializedName("carName")
    private String carName;

    @SerializedName("carId")
    private int carId;

    @SerializedName("price")
    private String price;

    @SerializedName("transmission")
    private String transmission;

    @SerializedName("engine")
    private String engine;

    /** 驱动类型 */
    @SerializedName("driver")
    private String driver;
    /**
     * Stays 0 until setSubSeriesId is called.
     */
    private int subSeriesId;
    private String subSeriesName;

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getDriver() {
        return driver;
    }

    public String getEngine() {
        return engine;
    }

    /**
     * Kept as the String the server sent; it is not parsed into a number.
     */
    public String getPrice() {
        return price;
    }

    public int getSubSeriesId() {
        return subSeriesId;
    }

    public String getSubSeriesName() {
        return subSeriesName;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setSubSeriesId(int subSeriesId) {
        this.subSeriesId = subSeriesId;
    }

    public void setSubSeriesName(String subSeriesName) {
        this.subSeriesName = subSeriesName;
    }
}
