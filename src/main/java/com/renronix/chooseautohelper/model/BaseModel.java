/*
 * Common base for Gson-mapped API responses. Every subclass inherits the Status and Msg fields,
 * and isSuccess compares Status against the success value. Also holds shared default constants and
 * the JSON key names used by the annotations.
 */
package com.renronix.chooseautohelper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {
    /**
     * 定义几个默认值，初始化model
     */
    public static final int INTEGER_DEFAULT = -1;
    public static final int UID_DEFAULT = 0;
    public static final long LONG_DEFAULT = -1L;
    public static final double DOUBLE_DEFAULT = -1d;
    public static final String STR_DEFAULT = "";
    public static final boolean BOOLEAN_DEFAULT = false;

    public static final String BASE_KEY_STATUS = "Status";
    public static final String BASE_KEY_MSG = "Msg";


    private static final int BASE_VALUE_STATUS_SUCCESS = 1;
    private static final int BASE_VALUE_STATUS_FAIL = 0;

    @SerializedName(BASE_KEY_STATUS)
    private int status;
    @SerializedName(BASE_KEY_MSG)
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only a status of exactly 1 counts as success. A status of 0, which is also the value when
     * Status is missing from the JSON, and any other number return false.
     */
    public boolean isSuccess() {
        return status == BASE_VALUE_STATUS_SUCCESS;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
