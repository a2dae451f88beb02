/*
 * Gson-mapped favorite record. It holds the collecting user from "Collector", the series id from
 * "ModelID" and the model type id from "AutoModelTypeID". IsFavorite has no annotation, so Gson
 * matches it by the field name.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteModel extends BaseModel {
    @SerializedName("Collector")
    private UserModel userModel;

    /**
     * The same "ModelID"-to-SeriesId mapping used by CarSearchModel.
     */
    @SerializedName("ModelID")
    private int SeriesId;

    /**
     * Held as a long here, whereas CarParameterModel stores "AutoModelTypeID" as an int.
     */
    @SerializedName("AutoModelTypeID")
    private long ModelTypeID;

    private boolean IsFavorite;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public long getModelTypeID() {
        return ModelTypeID;
    }

    public void setModelTypeID(long modelTypeID) {
        ModelTypeID = modelTypeID;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(boolean favorite) {
        IsFavorite = favorite;
    }
}
