// Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
