/*
 * Checks whether a network is available and turns failures into short toasts. Every Error overload
 * ends in the String version. The VolleyError variant picks a message resource by error type,
 * checking both the error and its cause, and optionally puts prefix text before the message.
 */
package com.renronix.chooseautohelper.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renronix.chooseautohelper.R;

public class NetUtils {

    public static final String NET_TYPE_WIFI = "wifi";
    public static final String NET_TYPE_3G = "3g";

    /**
     * 检查当前网络是否可用
     */
    public static boolean checkConnection(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network yields null, so the method returns false.
        return (networkInfo != null && networkInfo.isAvailable());
    }


    public static void Error(Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void Error(Context context, final int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty prefix shows the resource text alone; otherwise the text is resolved and
     * prefixed, e.g. "Login: " followed by the timeout message.
     */
    public static void Error(Context context, final String prefix, final int id) {
        if (TextUtil.isEmpty(prefix)) {
            Error(context, id);
        } else {
            String msg = prefix + context.getResources().getString(id);
            Error(context, msg);
        }

    }


    public static void Error(Context context, final VolleyError error) {
        Error(context, "", error);
    }

    /**
     * Checks run in order: timeout first, then server and parse errors, which share one message,
     * then no-connection. Testing getCause as well catches errors that arrive wrapped.
     */
    public static void Error(Context context, final String prefix, VolleyError error) {
        if (error instanceof TimeoutError
                || error.getCause() instanceof TimeoutError) {
            NetUtils.Error(context, prefix, R.string.text_net_connect_time_out);
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            NetUtils.Error(context, prefix, R.string.text_net_server_error);
        } else if (error instanceof ParseError || error.getCause() instanceof ParseError) {
            NetUtils.Error(context, prefix, R.string.text_net_server_error);
        } else if (error.getCause() instanceof NoConnectionError
                || error instanceof NoConnectionError) {
            NetUtils.Error(context, prefix, R.string.text_net_connect_error);
        } else {
            // Unmatched errors show the prefix followed by the error's raw toString text.
            NetUtils.Error(context, prefix + error.toString());
        }
    }
}
