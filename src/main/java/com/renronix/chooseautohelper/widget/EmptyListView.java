/*
 * A list that supplies its own empty-state view whenever an adapter is set. It creates that view
 * through UiUtils on first use and attaches it to the parent. UpdateEmptyView only swaps the
 * stored view, which the next setAdapter call installs.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renronix.chooseautohelper.util.UiUtils;

public class EmptyListView extends ListView {

    private View mEmptyView;

    public EmptyListView(Context context) {
        super(context);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Runs once: if the list has no parent on this first call, the created view is not added
        // to any parent later either.
        if (mEmptyView == null) {
            mEmptyView = UiUtils.CreateEmptyView(getContext());
            if (getParent() != null) {
                ((ViewGroup) getParent()).addView(mEmptyView);
            }
        }

        // Set before the adapter so the list can toggle it against the new adapter's contents.
        super.setEmptyView(mEmptyView);
        requestLayout();
        super.setAdapter(adapter);
    }

    public void UpdateEmptyView(View view) {
        mEmptyView = view;
    }
}
