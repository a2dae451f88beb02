/*
 * Watches a view's global layout passes and tells the listener when the soft keyboard appears or
 * disappears. The keyboard counts as shown when the window's visible frame is more than 100 px
 * shorter than the root view.
 */
package com.renronix.chooseautohelper.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过可见区域的变化检测软键盘是否显示
 */
public class KeyboardStatusDetector {

    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

    private KeyboardVisibilityListener mListener;
    private boolean mKeyboardVisible = false;

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

    public KeyboardStatusDetector registerView(final View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                v.getWindowVisibleDisplayFrame(r);
                boolean visible = v.getRootView().getHeight() - r.height() > SOFT_KEY_BOARD_MIN_HEIGHT;
                // Only changes are reported. The listener may be set after registration, but a
                // change seen while it is null is recorded and never reported later.
                if (visible != mKeyboardVisible) {
                    mKeyboardVisible = visible;
                    if (mListener != null) {
                        mListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
        return this;
    }

    public KeyboardStatusDetector setVisibilityListener(KeyboardVisibilityListener listener) {
        mListener = listener;
        return this;
    }
}
