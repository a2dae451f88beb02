/*
 * Progress-style dialog that shows a single text message in a custom layout. Its constructors make
 * the window translucent and dim what lies behind it, and the layout is inflated in onCreate, or
 * earlier when a string is set. Text given by resource ID is stored and applied only when the
 * layout is inflated, while a string is applied at once. The static Create methods construct the
 * dialog with a style and set its text.
 */
package com.renronix.chooseautohelper.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.renronix.chooseautohelper.R;

public class MessageDialog extends ProgressDialog {
    /**
     * String resource ID of the message; values of 0 or below are ignored by Init.
     */
    private int mText;
    private String mData;
    private TextView view;

    public MessageDialog(Context context) {
        super(context);
        UpdateStyle();
    }

    /**
     * Window alpha 0.8 makes the dialog slightly see-through, and dimAmount 0.7 darkens the screen
     * behind it.
     */
    private void UpdateStyle() {
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.8F;
        lp.dimAmount = 0.7F;
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        UpdateStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Init();
    }

    /**
     * Blocks cancelling with the back key; outside touches are already blocked by UpdateStyle.
     */
    public void SetNoCancel() {
        this.setIndeterminate(false);
        this.setCancelable(false);
    }

    public void SetText(int text) {
        mText = text;
    }

    public void SetText(String data) {
        mData = data;
        if (view == null) {
            // Inflates the layout early so the text can be shown before the dialog is first
            // displayed.
            Init();
        }
        view.setText(data);
    }

    private void Init() {
        this.setContentView(R.layout.view_messagedialog);
        view = (TextView) this.findViewById(R.id.lab_MessageDialg_Text);
        // When both a resource ID and a string are set, the string wins because it is applied
        // second.
        if (mText > 0) {
            view.setText(mText);
        }
        if (mData != null) {
            view.setText(mData);
        }
    }

    public static MessageDialog Create(Context context, int text) {
        MessageDialog dialog = new MessageDialog(context, R.style.LoadingDialog);
        dialog.SetText(text);
        return dialog;
    }

    public static MessageDialog Create(Context context, String text) {
        MessageDialog dialog = new MessageDialog(context, R.style.LoadingDialog);
        dialog.SetText(text);
        return dialog;
    }

    public static MessageDialog Create(Context context, int text, int style) {
        MessageDialog dialog = new MessageDialog(context, style);
        dialog.SetText(text);
        return dialog;
    }
}
