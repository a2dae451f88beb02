/*
 * Read-only view of one auto model type as Gson fills it from JSON. Price, drive type,
 * transmission, engine and name arrive as strings and the type id as an int, and all of these have
 * getters only.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class SubAutoModelType extends BaseModel{
    @SerializedName("ManufacturerRefPrice")
    private String ManufacturerRefPrice;

    @SerializedName("DriveType")
    private String DriveType;

    @SerializedName("Transmission")
    private String Transmission;

    @SerializedName("Engine")
    private String Engine;

    @SerializedName("TypeName")
    private String TypeName;

    @SerializedName("AutoModelTypeID")
    private int AutoModelTypeID;

    private int SubModelId;

    private String SubModelName;

    public int getAutoModelTypeID() {
        return AutoModelTypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getDriveType() {
        return DriveType;
    }

    public String getEngine() {
        return Engine;
    }

    public String getManufacturerRefPrice() {
        return ManufacturerRefPrice;
    }

    public int getSubModelId() {
        return SubModelId;
    }

    public String getSubModelName() {
        return SubModelName;
    }

    public String getTransmission() {
        return Transmission;
    }

    public void setSubModelId(int subModelId) {
        SubModelId = subModelId;
    }

    public void setSubModelName(String subModelName) {
        SubModelName = subModelName;
    }
}
