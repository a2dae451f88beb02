/*
 * Gson-mapped record tying a user to a selected index, a result id and an auto model type. The
 * JSON key of each field differs from its Java name, so the @SerializedName values, not the field
 * names, must match the payload.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class SaveRecordModel extends BaseModel {
    @SerializedName("SelectedIndex")
    private int SelectedIdx;

    @SerializedName("ResultID")
    private int ResultID;

    @SerializedName("RecordUser")
    private UserModel userModel;

    /**
     * Serialized under AutoModelTypeID, the same key SubAutoModelType uses for its type id.
     */
    @SerializedName("AutoModelTypeID")
    private int ModelTypeID;

    public int getSelectedIdx() {
        return SelectedIdx;
    }

    public void setSelectedIdx(int selectedIdx) {
        SelectedIdx = selectedIdx;
    }

    public int getResultID() {
        return ResultID;
    }

    public void setResultID(int resultID) {
        ResultID = resultID;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public int getModelTypeID() {
        return ModelTypeID;
    }

    public void setModelTypeID(int modelTypeID) {
        ModelTypeID = modelTypeID;
    }
}
