/*
 * Holds a third-party login result as Gson maps it: source, user id, user name, cookie id, icon
 * and a bbs_auth value, plus the status inherited from BaseModel, which toString prints first.
 * analyse turns a JSON string into a new instance and never fills the instance it is called on, so
 * callers must use its return value.
 */
package com.renronix.chooseautohelper.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ThirdLoginModel extends BaseModel{
    @SerializedName("from")
    private String from;

    @SerializedName("uname")
    private String uName;

    @SerializedName("CookieId")
    private String CookieId;

    /**
     * uid is numeric in the JSON, yet toString still wraps it in quotes like the string fields.
     */
    @SerializedName("uid")
    private int uid;

    @SerializedName("icon")
    private String headImage;

    @SerializedName("bbs_auth")
    private String bbsAuth;

    /**
     * Returns null for a null or empty string and otherwise whatever Gson parses, building a new
     * Gson on each call. Malformed JSON makes fromJson throw instead of returning null.
     */
    public ThirdLoginModel analyse(String data){
        ThirdLoginModel thirdLoginModel = null;
        if(!TextUtils.isEmpty(data)){
            Gson gson = new Gson();
            thirdLoginModel = gson.fromJson(data, ThirdLoginModel.class);
        }
        return thirdLoginModel;
    }

    public String getBbsAuth() {
        return bbsAuth;
    }

    public String getCookieId() {
        return CookieId;
    }

    public String getFrom() {
        return from;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getUid() {
        return uid;
    }

    public String getuName() {
        return uName;
    }

    public void setBbsAuth(String bbsAuth) {
        this.bbsAuth = bbsAuth;
    }

    public void setCookieId(String cookieId) {
        CookieId = cookieId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    @Override
    public String toString() {
        return "ThirdLoginModel{" +
                "status='"+getStatus()+"', " +
                "from='" + from + '\'' +
                ", uid='" + uid + '\'' +
                ", uName='" + uName + '\'' +
                ", CookieId='" + CookieId + '\'' +
                ", headImage='" + headImage + '\'' +
                ", bbsAuth='" + bbsAuth + '\'' +
                '}';
    }
}
