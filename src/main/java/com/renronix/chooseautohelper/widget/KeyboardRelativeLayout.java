/*
 * Infers soft keyboard visibility from the layout's own height. The tallest height seen is taken
 * as the keyboard-hidden height, and a drop below three quarters of it counts as shown.
 * onSizeChanged checks each new size against that rule and calls the registered listener only when
 * the state changes.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据高度变化检测软键盘的显示和隐藏
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = 1;
    public static final int KEYBOARD_STATE_HIDE = 2;
    public static final int KEYBOARD_STATE_SHOW = 3;

    private int mMaxHeight;
    private int mState = KEYBOARD_STATE_INIT;
    private KeyBoardStateChangeListener mListener;

    public interface KeyBoardStateChangeListener {
        void onKeyBoardStateChanged(int state);
    }

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangeListener(KeyBoardStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a tallest height of 1920 gives a threshold of 1440. A resize to 1100 reports
        // SHOW, and a return to 1920 reports HIDE. From INIT, a full-height resize reports
        // nothing, so HIDE only follows SHOW.
        mMaxHeight = Math.max(mMaxHeight, h);
        int state = mState;
        if (h < mMaxHeight * 3 / 4) {
            state = KEYBOARD_STATE_SHOW;
        } else if (mState == KEYBOARD_STATE_SHOW) {
            state = KEYBOARD_STATE_HIDE;
        }
        if (state != mState) {
            mState = state;
            if (mListener != null) {
                mListener.onKeyBoardStateChanged(state);
            }
        }
    }
}
