/*
 * A grid that supplies its own empty-state view whenever an adapter is set. It creates that view
 * through UiUtils on first use and attaches it to the parent. UpdateEmptyView only swaps the
 * stored view, which the next setAdapter call installs.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.renronix.chooseautohelper.util.UiUtils;

public class EmptyGridView extends GridView {
    private View mEmptyView;

    public EmptyGridView(Context context) {
        super(context);
    }

    public EmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Runs once: a view already stored, either created earlier or passed to UpdateEmptyView,
        // skips creation and is not added to the parent here.
        if (mEmptyView == null) {
            mEmptyView = UiUtils.CreateEmptyView(getContext());
            if (getParent() != null) {
                ((ViewGroup) getParent()).addView(mEmptyView);
            }
        }

        // Registered before the adapter so the grid can show or hide it against the new adapter's
        // contents.
        super.setEmptyView(mEmptyView);
        requestLayout();
        super.setAdapter(adapter);
    }

    public void UpdateEmptyView(View view) {
        mEmptyView = view;
    }

}
