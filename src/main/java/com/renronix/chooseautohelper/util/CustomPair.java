/*
 * Marks the platform Pair Serializable; serialization succeeds only if both values serialize.
 */
package com.renronix.chooseautohelper.util;

import android.util.Pair;

import java.io.Serializable;

public class CustomPair<F, S> extends Pair<F, S> implements Serializable {

    public CustomPair(F a, S b) {
        super(a, b);
    }
}
