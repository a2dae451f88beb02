/*
 * Gson-mapped search request: the keyword string travels under the JSON key KeyWords, and the
 * requesting user is nested under the key UserModel.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class SearchModel extends BaseModel {
    @SerializedName("KeyWords")
    private String SearchKey;

    @SerializedName("UserModel")
    private UserModel userModel;

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
