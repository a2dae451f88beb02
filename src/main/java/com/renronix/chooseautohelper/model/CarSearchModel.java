/*
 * Gson-mapped search result for a car model. The JSON key "ModelID" is stored in SeriesId and read
 * back through getSeriesId. ModelImage and ModelTypeID carry no annotation, so under Gson's
 * default naming they are matched by their own field names. HotSelItemModel extends this class.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class CarSearchModel extends BaseModel {

    private String ModelImage;
    /**
     * The JSON "ModelID" lands here, so callers must use getSeriesId to read it.
     */
    @SerializedName("ModelID")
    private int SeriesId;
    @SerializedName("TypeName")
    private String TypeName;
    @SerializedName("ModelName")
    private String ModelName;
    private int ModelTypeID;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getModelImage() {
        return ModelImage;
    }

    public void setModelImage(String imageUrl) {
        this.ModelImage = imageUrl;
    }

    public int getModelTypeID() {
        return ModelTypeID;
    }

    public void setModelTypeID(int modelTypeID) {
        ModelTypeID = modelTypeID;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        this.ModelName = modelName;
    }
}
