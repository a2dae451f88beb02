/*
 * Wraps TextUtils.isEmpty, which is true for null or zero-length text.
 */
package com.renronix.chooseautohelper.util;

import android.text.TextUtils;

public class TextUtil {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
}
