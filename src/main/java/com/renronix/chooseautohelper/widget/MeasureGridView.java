/*
 * GridView that replaces the parent's height spec with an AT_MOST bound far beyond any screen, so
 * it reports the full height of all its rows. Integer.MAX_VALUE >> 2 keeps that size within the
 * bits a MeasureSpec leaves below its mode.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在滚动的父控件中显示全部行的GridView
 */
public class MeasureGridView extends GridView {

    public MeasureGridView(Context context) {
        super(context);
    }

    public MeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
