/*
 * One back-press callback returning a boolean to whoever invokes it.
 */
package com.renronix.chooseautohelper.widget;

public interface BackPressedListener {
    boolean onBackPressed();
}
