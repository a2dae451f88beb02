/*
 * Shares one EventBus, created at class load, with every caller of getInstance.
 */
package com.renronix.chooseautohelper.util;

import de.greenrobot.event.EventBus;

public class BusProvider {

    private static final EventBus mBus = new EventBus();

    public static EventBus getInstance() {
        return mBus;
    }
}
