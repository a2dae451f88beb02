/*
 * Fetches a VersionModel from the update URL without caching and acts on the result. A failed
 * request or a non-success answer goes to sendError. A VersionCode newer than the running app
 * opens a dialog whose update button opens the download link in a browser. Any other answer shows
 * a toast saying the app is up to date. The answer arrives through the inner UpdateCallBack, and
 * the given Context is used to build that dialog and toast.
 */
package com.renronix.chooseautohelper.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.annotations.SerializedName;
import com.renronix.chooseautohelper.Const;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.Request.GsonRequest;
import com.renronix.chooseautohelper.Request.RequestCallBack;
import com.renronix.chooseautohelper.Request.RequestManager;
import com.renronix.chooseautohelper.Request.SimpleAnalyst;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.util.ActivityHelper;
import com.renronix.chooseautohelper.util.TextUtil;

/**
 * 检查新版本，出错时通过handler发送what=-1的消息
 */
public class UpdateManager {

    private Context mContext;
    private Handler mHandler;

    public UpdateManager(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void CheckUpdate() {
        GsonRequest<VersionModel> request = new GsonRequest<>(Const.UpdateUrl, new UpdateCallBack());
        request.setAnalyst(new SimpleAnalyst<>(VersionModel.class));
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    private void processResponse(final VersionModel response) {
        if (response == null || !response.isSuccess()) {
            // A null response or an empty Msg falls back to the fixed failure text; otherwise the
            // server's own message is passed on.
            sendError(response == null || TextUtil.isEmpty(response.getMsg()) ? "检查更新失败" : response.getMsg());
        } else if (response.VersionCode > HelperApplication.versionCode) {
            new AlertDialog.Builder(mContext).setTitle(R.string.lab_new_version)
                    .setMessage(response.VersionName)
                    .setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityHelper.startWithBrowser(mContext, response.DownloadUrl);
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendError(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("Error", error);
        // The error text travels in the message's data Bundle under the key Error, so the
        // receiving handler must read it from there.
        Message m = mHandler.obtainMessage(-1);
        m.setData(bundle);
        mHandler.sendMessage(m);
    }

    class UpdateCallBack extends RequestCallBack<VersionModel> {
        @Override
        public void onErrorResponse(VolleyError error) {
            sendError("检查更新失败");
        }

        @Override
        public void onResponse(VersionModel response) {
            processResponse(response);
        }
    }

    /**
     * Gson fills these private fields by reflection from the annotated keys; isSuccess and getMsg
     * come from BaseModel.
     */
    static class VersionModel extends BaseModel {
        @SerializedName("VersionCode")
        private int VersionCode;
        @SerializedName("VersionName")
        private String VersionName;
        @SerializedName("DownloadUrl")
        private String DownloadUrl;
    }
}
