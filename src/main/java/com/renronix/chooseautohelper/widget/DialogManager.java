/*
 * Builds AlertDialog instances in two styles: one with a custom vertical layout holding a centered
 * title and content text, each colored from a color resource, and one using the builder's plain
 * message. Both add a positive and a negative button only when that button's label is non-null and
 * non-empty, and return the created dialog without showing it.
 */
package com.renronix.chooseautohelper.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogManager {

    public static AlertDialog getDialog(Context context, String title, int titleColor, String content, int color,
                                        String sure, String cancel, DialogInterface.OnClickListener sureListener,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnCancelListener onCancelListener) {

        // titleColor and color are resource IDs passed to getColorStateList, not packed ARGB
        // values, so a raw color int here would fail the resource lookup.
        ColorStateList titleColors = context.getResources().getColorStateList(titleColor);
        ColorStateList contentColors = context.getResources().getColorStateList(color);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, so it takes up less physical space on denser screens.
        ll.setPadding(20, 20, 20, 20);
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextColor(titleColors);
        tv.setGravity(Gravity.CENTER);
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextColor(contentColors);
        // One WRAP_CONTENT params object serves both text views, and with the container's center
        // gravity they sit centered one above the other.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(tv, layoutParams);
        ll.addView(contentTv, layoutParams);
        ll.setGravity(Gravity.CENTER);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(ll);
        // A null or empty label skips that button entirely, so passing "" for both labels yields a
        // dialog with no buttons.
        if (sure != null && !sure.equals(""))
            builder.setPositiveButton(sure, sureListener);
        if (cancel != null && !cancel.equals(""))
            builder.setNegativeButton(cancel, cancelListener);
        // Unlike the overload below, this sets the cancel listener even when it is null.
        builder.setOnCancelListener(onCancelListener);
        return builder.create();
    }

    public static AlertDialog getDialog(Context context, String title, String sure, String cancel,
                                        DialogInterface.OnClickListener sureListener,
                                        DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title text becomes the dialog's message body; no title bar is set.
        builder.setMessage(title);
        if (sure != null && !sure.equals(""))
            builder.setPositiveButton(sure, sureListener);
        if (cancel != null && !cancel.equals(""))
            builder.setNegativeButton(cancel, cancelListener);
        if (onCancelListener != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        return builder.create();
    }
}
