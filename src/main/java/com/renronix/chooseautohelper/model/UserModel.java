/*
 * Gson-mapped identity of a user: a string id under UserStrID and a numeric CityID.
 * SaveRecordModel and SearchModel nest it to say whose request or record it is.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class UserModel extends BaseModel {
    @SerializedName("UserStrID")
    private String GUID;

    @SerializedName("CityID")
    private int CityID;

    private TermianlModel termianl;

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public TermianlModel getTermianl() {
        return termianl;
    }

    public void setTermianl(TermianlModel termianl) {
        this.termianl = termianl;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }
}
