/*
 * EditText that intercepts the back key before the input method sees it. While the field is
 * focused, back clears focus and is consumed; when it is not focused, back is reported as
 * unhandled; every other key gets the default handling.
 */
package com.renronix.chooseautohelper.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyboardEditText extends EditText {

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checked for both the down and up events of a back press; returning true keeps the input
        // method and later handlers from receiving that event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isFocused()) {
                clearFocus();
                return true;
            }

            return false;
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
