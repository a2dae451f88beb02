/*
 * Switches a view between shown and hidden with no animation; the two methods differ only in
 * whether the hidden view keeps its layout space (INVISIBLE) or gives it up (GONE).
 */
package com.renronix.chooseautohelper.util;

import android.content.Context;
import android.view.View;

public class AnimationUtils {

    /**
     * value为true时显示view，否则设为GONE
     */
    public static void fadeGone(Context context, View v, boolean value) {
        // A null context or view makes the call a no-op; past this check the context is not used.
        if (context == null || v == null) {
            return;
        }
        if (value) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    public static void fadeInvisible(Context context, View v, boolean value) {
        if (context == null || v == null) {
            return;
        }
        if (value) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }
}
