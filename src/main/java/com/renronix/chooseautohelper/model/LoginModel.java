/*
 * Holds a login result: the inherited base fields plus a nested user-info object that Gson fills
 * from the JSON key "userInfo". The outer getters and setters delegate to that nested
 * UserInfoModel. When the nested object is null, they return neutral defaults (0 for numbers, an
 * empty string for text) and ignore writes, so callers need no null checks of their own. Sex is
 * stored as an integer gender code and translated to and from the two SEX_* strings. toString
 * prints only a subset of the delegated fields.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel extends BaseModel {

    /**
     * Display values for the gender codes: setSex turns SEX_BOY into code 1 and SEX_GIRL into code
     * 2, and getSex reverses that.
     */
    public static final String SEX_BOY = "男";
    public static final String SEX_GIRL = "女";

        /**
         * Nested object filled from the JSON key "userInfo". setUserInfoModel can set it to null,
         * which is why every delegate below checks it first.
         */
        @SerializedName("userInfo")
    private UserInfoModel userInfoModel;

    /**
     * Starts with an empty UserInfoModel, so the null fallbacks do not apply to a fresh instance.
     * For example, getUserName returns null rather than an empty string until a name is set.
     */
    public LoginModel() {
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
        }
    }

    public int getUid() {
        return userInfoModel != null ? userInfoModel.getUid() : 0;
    }

    public void setUid(int uid) {
        if (userInfoModel != null)
            userInfoModel.setUid(uid);
    }

    public String getUserName() {
        return userInfoModel != null ? userInfoModel.getUserName() : "";
    }

    public void setUserName(String userName) {
        if (userInfoModel != null)
            userInfoModel.setUserName(userName);
    }

    public String getCookie() {
        return userInfoModel != null ? userInfoModel.getCookie() : "";
    }

    public void setCookie(String cookie) {
        if (userInfoModel != null)
            userInfoModel.setCookie(cookie);
    }

    public String getHeadImage() {
        return userInfoModel != null ? userInfoModel.getHeadImage() : "";
    }

    public void setHeadImage(String headImage) {
        if (userInfoModel != null)
            userInfoModel.setHeadImage(headImage);
    }

    public String getBbsAuth() {
        return userInfoModel != null ? userInfoModel.getBbsAuth() : "";
    }

    public void setBbsAuth(String bbsAuth) {
        if (userInfoModel != null)
            userInfoModel.setBbsAuth(bbsAuth);
    }

    /**
     * Only the two exact SEX_* strings change the code: SEX_BOY writes 1 and SEX_GIRL writes 2.
     * Any other string, including null, leaves the current code untouched.
     */
    public void setSex(String sex) {
        if (userInfoModel != null) {
            if (SEX_BOY.equals(sex)) {
                userInfoModel.setGender(1);
            } else if (SEX_GIRL.equals(sex)) {
                userInfoModel.setGender(2);
            }
        }
    }

    /**
     * Code 2 yields SEX_GIRL and code 1 yields SEX_BOY. Every other case also yields SEX_BOY: an
     * unset gender (default 0), any other number, or a missing nested object. Callers therefore
     * cannot tell an unknown gender from SEX_BOY.
     */
    public String getSex() {
        if (userInfoModel != null) {
            if (userInfoModel.getGender() == 1) {
                return SEX_BOY;
            } else if (userInfoModel.getGender() == 2) {
                return SEX_GIRL;
            }
        }
        return SEX_BOY;
    }

    public String getTelePhone() {
        return userInfoModel != null ? userInfoModel.getTelephone() : "";
    }


    public void setTelePhone(String telePhone) {
        if (userInfoModel != null)
            userInfoModel.setTelephone(telePhone);
    }

    /**
     * Exposes the nested markLevel under the name level; setLevel writes the same field.
     */
    public String getLevel() {
        return userInfoModel != null ? userInfoModel.getMarkLevel() : "";
    }

    public void setLevel(String level) {
        if (userInfoModel != null)
            userInfoModel.setMarkLevel(level);
    }


    /**
     * Exposes the nested regDate under the name registerTime; setRegisterTime writes the same
     * field.
     */
    public String getRegisterTime() {
        return userInfoModel != null ? userInfoModel.getRegDate() : "";
    }

    public void setRegisterTime(String registerTime) {
        if (userInfoModel != null)
            userInfoModel.setRegDate(registerTime);
    }

    /**
     * There is no matching setter here, so this value changes only through
     * getUserInfoModel().setuPermission.
     */
    public int getUPermission() {
        return userInfoModel != null ? userInfoModel.getuPermission() : 0;
    }

    /**
     * Returns the nested object itself, so writes made through it show up in this model's
     * delegating getters.
     */
    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    /**
     * Replaces the nested object. Passing null makes every delegating getter return 0 or an empty
     * string and every delegating setter do nothing.
     */
    public void setUserInfoModel(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

    /**
     * Fields Gson maps from the "userInfo" object. Birthday, location, cityName, provinceName and
     * credits have no delegates in LoginModel and are reachable only through getUserInfoModel.
     */
    class UserInfoModel {

        public int getuPermission() {
            return uPermission;
        }

        public void setuPermission(int uPermission) {
            this.uPermission = uPermission;
        }

        @SerializedName("uid")
        private int uid;

        @SerializedName("username")
        private String userName;

        /**
         * This JSON key is capitalized, unlike the other keys in this object.
         */
        @SerializedName("Cookie")
        private String Cookie;

        @SerializedName("headImage")
        private String headImage;

        @SerializedName("bbs_auth")
        private String bbsAuth;

        /**
         * Numeric gender code; 1 and 2 are the only values setSex writes and getSex recognises.
         */
        @SerializedName("gender")
        private int gender;

        @SerializedName("telephone")
        private String telephone;

        @SerializedName("markLevel")
        private String markLevel;

        @SerializedName("regDate")
        private String regDate;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("uPermission")
        private int uPermission;

        @SerializedName("location")
        private String location;

        @SerializedName("cityName")
        private String cityName;

        @SerializedName("provinceName")
        private String provinceName;

        @SerializedName("credits")
        private int credits;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCookie() {
            return Cookie;
        }

        public void setCookie(String cookie) {
            Cookie = cookie;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getBbsAuth() {
            return bbsAuth;
        }

        public void setBbsAuth(String bbsAuth) {
            this.bbsAuth = bbsAuth;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMarkLevel() {
            return markLevel;
        }

        public void setMarkLevel(String markLevel) {
            this.markLevel = markLevel;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }
    }

    /**
     * Prints status plus five user fields, all read through the delegating getters. A missing
     * nested object therefore prints 0 and empty strings instead of throwing.
     */
    @Override
    public String toString() {
        return "LoginModel{" +
                "status='" + getStatus() + '\'' +
                ", uid='" + getUid() + '\'' +
                ", username='" + getUserName() + '\'' +
                ", Cookie='" + getCookie() + '\'' +
                ", headImage='" + getHeadImage() + '\'' +
                ", bbsAuth='" + getBbsAuth() + '\'' +
                '}';
    }
}
