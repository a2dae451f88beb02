/*
 * Gson-mapped set of eight integer ratings for a car, covering acceleration, exterior style,
 * features, fuel economy, handling, rear-seat comfort, safety and trafficability. Unlike the other
 * models it does not extend BaseModel, so it has no Status or Msg. Any key missing from the JSON
 * leaves its field at 0.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class AutoPerformanceModel {
    @SerializedName("Acceleration")
    private int Acceleration;//动力性能

    @SerializedName("ExteriorStyle")
    private int ExteriorStyle;//车身外观

    @SerializedName("Features")
    private int Features;//功能配置

    @SerializedName("FuelEconomy")
    private int FuelEconomy;//耗油性能

    @SerializedName("Handling")
    private int Handling;//操控性能

    /**
     * The Java name is shorter than the key, but Gson still reads RearSeatComfort. Renaming the
     * field keeps parsing intact, while changing the annotation value breaks it.
     */
    @SerializedName("RearSeatComfort")
    private int RearSeat;//后排乘坐舒适性

    @SerializedName("Safety")
    private int Safety;//安全性能

    /**
     * Likewise this field is bound to the Trafficability key despite its shorter name.
     */
    @SerializedName("Trafficability")
    private int Traffica;//通过性能

    public int getAcceleration() {
        return Acceleration;
    }

    public void setAcceleration(int acceleration) {
        Acceleration = acceleration;
    }

    public int getExteriorStyle() {
        return ExteriorStyle;
    }

    public void setExteriorStyle(int exteriorStyle) {
        ExteriorStyle = exteriorStyle;
    }

    public int getFeatures() {
        return Features;
    }

    public void setFeatures(int features) {
        Features = features;
    }

    public int getFuelEconomy() {
        return FuelEconomy;
    }

    public void setFuelEconomy(int fuelEconomy) {
        FuelEconomy = fuelEconomy;
    }

    public int getHandling() {
        return Handling;
    }

    public void setHandling(int handling) {
        Handling = handling;
    }

    public int getRearSeat() {
        return RearSeat;
    }

    public void setRearSeat(int rearSeat) {
        RearSeat = rearSeat;
    }

    public int getSafety() {
        return Safety;
    }

    public void setSafety(int safety) {
        Safety = safety;
    }

    public int getTraffica() {
        return Traffica;
    }

    public void setTraffica(int traffica) {
        Traffica = traffica;
    }
}
