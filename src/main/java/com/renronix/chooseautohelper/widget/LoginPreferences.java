/*
 * Stores the signed-in user's profile in the private "user_data" shared-preferences file through
 * one process-wide instance. getInstance binds that storage on its first call. Login models write
 * uid, cookie, name, head image and auth fields in one batch, and separate setters cover sex,
 * level, register time and telephone. Reads fall back to fixed defaults, so they work before
 * anything is saved.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.model.LoginModel;
import com.renronix.chooseautohelper.model.ThirdLoginModel;

public class LoginPreferences {
    private static final String KEY_USER_NAME       = "user_name";
    private static final String KEY_SEX             = "user_sex";
    private static final String KEY_UID             = "uid";
    private static final String KEY_COOKIE          = "cookie";
    private static final String KEY_HEAD_IMAGE      = "head_image";
    private static final String KEY_REGISTER_TIME   = "register_time";
    private static final String KEY_LEVEL           = "level";
    private static final String KEY_TELEPHONE       = "telephone";
    private static final String KEY_BBS_AUTH        = "bbs_auth";

    /**
     * Created eagerly; mPreferences stays null until getInstance runs, so the instance methods
     * need getInstance first.
     */
    private static final LoginPreferences INSTANCE = new LoginPreferences();
    private SharedPreferences mPreferences;

    /**
     * Ensures the stored cookie carries the iphonecookie prefix, for example "abc" becomes
     * "iphonecookie=abc;", while a value already containing "iphonecookie=" is kept unchanged. A
     * null value passes the empty check and concatenates as "iphonecookie=null;".
     */
    private String buildCookie(final String value) {
        if (TextUtils.isEmpty(value)) {
            return "iphonecookie=" + value + ";";
        } else if (!value.contains("iphonecookie=")) {
            return "iphonecookie=" + value + ";";
        }

        return value;
    }

    public static LoginPreferences getInstance(Context context) {
        return INSTANCE.init(context);
    }

    /**
     * Only the first call's context matters, because later calls find mPreferences set and ignore
     * their argument. A null context falls back to the application context.
     */
    private LoginPreferences init(Context context) {
        if (context == null) {
            context = HelperApplication.getContext();
        }

        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("user_data",
                    Context.MODE_PRIVATE);
        }

        return this;
    }

    /**
     * Returns true exactly when the stored uid is 0, which includes the case where no uid has been
     * saved yet.
     */
    public boolean checkLogin() {
        return getUid() == 0;
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }

    /**
     * Builds a fresh model on each call from the current stored values. Missing keys give 0 for
     * the uid, a fixed string for sex, and "" for the rest.
     */
    public LoginModel get() {
        LoginModel model = new LoginModel();
        model.setUid(mPreferences.getInt(KEY_UID, 0));
        model.setCookie(mPreferences.getString(KEY_COOKIE, ""));
        model.setUserName(mPreferences.getString(KEY_USER_NAME, ""));
        model.setHeadImage(mPreferences.getString(KEY_HEAD_IMAGE, ""));
        model.setBbsAuth(mPreferences.getString(KEY_BBS_AUTH, ""));
        model.setSex(mPreferences.getString(KEY_SEX, "男"));
        model.setRegisterTime(mPreferences.getString(KEY_REGISTER_TIME, ""));
        model.setLevel(mPreferences.getString(KEY_LEVEL, ""));
        model.setTelePhone(mPreferences.getString(KEY_TELEPHONE, ""));

        return model;
    }

    public String getBbsAuth() {
        return mPreferences.getString(KEY_BBS_AUTH, "");
    }

    public String getCookie() {
        return mPreferences.getString(KEY_COOKIE, "");
    }

    public String getHeadImage() {
        return mPreferences.getString(KEY_HEAD_IMAGE, "");
    }

    public int getUid() {
        return mPreferences.getInt(KEY_UID, 0);
    }

    public String getUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    /**
     * Applied as one asynchronous batch. Sex, level and register time are not written here and
     * keep any earlier values.
     */
    public void set(LoginModel model) {
        mPreferences.edit()
                .putInt(KEY_UID, model.getUid())
                .putString(KEY_COOKIE, buildCookie(model.getCookie()))
                .putString(KEY_USER_NAME, model.getUserName())
                .putString(KEY_HEAD_IMAGE, model.getHeadImage())
                .putString(KEY_BBS_AUTH, model.getBbsAuth())
                .putString(KEY_TELEPHONE, model.getTelePhone())
                .apply();
    }

    /**
     * Unlike the other overload, this writes no telephone, so a previously stored number remains.
     */
    public void set(ThirdLoginModel model) {
        mPreferences.edit()
                .putInt(KEY_UID, model.getUid())
                .putString(KEY_COOKIE, buildCookie(model.getCookieId()))
                .putString(KEY_USER_NAME, model.getuName())
                .putString(KEY_HEAD_IMAGE, model.getHeadImage())
                .putString(KEY_BBS_AUTH, model.getBbsAuth())
                .apply();
    }

    public void setImageUrl(String url) {
        mPreferences.edit().putString(KEY_HEAD_IMAGE, url).apply();
    }

    public void setLevel(String level) {
        mPreferences.edit().putString(KEY_LEVEL, level).apply();
    }

    public void setRegisterTime(String registerTime) {
        mPreferences.edit().putString(KEY_REGISTER_TIME, registerTime).apply();
    }

    public void setSex(String sex) {
        mPreferences.edit().putString(KEY_SEX, sex).apply();
    }

    public void setTelephone(String telephone) {
        mPreferences.edit().putString(KEY_TELEPHONE, telephone).apply();
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).apply();
    }
}
