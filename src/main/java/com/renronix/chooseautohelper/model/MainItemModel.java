/*
 * Pairs an integer type tag with an untyped payload; callers cast the payload according to the
 * tag.
 */
package com.renronix.chooseautohelper.model;

public class MainItemModel {

    private int type;
    private Object object;

    public MainItemModel(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
