/*
 * Base for ActiveAndroid-stored models that parse themselves from JSON. Subclasses override
 * analyse to fill their fields and return themselves, and the default returns null. It also holds
 * Gson-mapped Status and Msg values and two helpers for reading JSON without null checks.
 */
package com.renronix.chooseautohelper.model;

import com.activeandroid.Model;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDbModel<T> extends Model implements Serializable, Cloneable {

    /**
     * 定义几个默认值，初始化model
     */
    public static final int INTEGER_DEFAULT = -1;
    public static final long LONG_DEFAULT = -1L;
    public static final double DOUBLE_DEFAULT = -1d;
    public static final String STR_DEFAULT = "";

    @SerializedName("Status")
    private int status;
    @SerializedName("Msg")
    private String msg;

    /**
     * A subclass that does not override this method returns null here, not itself.
     */
    public T analyse(Object object) throws JSONException {
        return null;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }


    /**
     * Returns the argument as a JSONObject, or null for any other type and for null itself, so
     * analyse can test before reading.
     */
    protected JSONObject build(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        }
        return null;
    }

    /**
     * Treats a missing array as empty, so a loop from 0 to this length needs no null check.
     */
    protected int calculateArrayLength(JSONArray jsonArray) {
        return null == jsonArray ? 0 : jsonArray.length();
    }
}
