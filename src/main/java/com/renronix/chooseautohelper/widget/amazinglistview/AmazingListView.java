/*
 * ListView that paints a pinned header over its top. The header is measured and laid out along
 * with the list. After each layout or scroll it is configured for the first visible position,
 * using the state the AmazingAdapter reports, and dispatchDraw paints it after the rows while it
 * is marked visible. Nothing happens unless the adapter is an AmazingAdapter and a header view was
 * set.
 */
package com.renronix.chooseautohelper.widget.amazinglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 顶部悬停显示当前分组头的ListView
 */
public class AmazingListView extends ListView {

    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    private AmazingAdapter mAdapter;

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        // requestLayout makes onMeasure and onLayout size and place the new header.
        setFadingEdgeLength(0);
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter instanceof AmazingAdapter ? (AmazingAdapter) adapter : null;
        if (mAdapter != null) {
            // An AmazingAdapter becomes the scroll listener, which replaces any OnScrollListener
            // set on the list earlier.
            setOnScrollListener(mAdapter);
        }
        super.setAdapter(adapter);
    }

    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case AmazingAdapter.PINNED_HEADER_GONE:
                // Clearing the flag only stops dispatchDraw from painting the header; its layout
                // is left as it was.
                mHeaderViewVisible = false;
                break;
            case AmazingAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, 255);
                layoutHeader(0);
                mHeaderViewVisible = true;
                break;
            case AmazingAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                // While the first row's bottom is above the header's height, the header moves up
                // by the difference and fades; for example, height 40 and bottom 30 give y = -10
                // and alpha 255*30/40 = 191.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight == 0 ? 255 : 255 * (headerHeight + y) / headerHeight;
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                layoutHeader(y);
                mHeaderViewVisible = true;
                break;
        }
    }

    // 只在位置变化时重新布局
    private void layoutHeader(int y) {
        if (mHeaderView.getTop() != y) {
            mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured here with the list's own specs, and its size is kept for
            // onLayout and layoutHeader.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // The header is reset to the top before configureHeaderView moves or fades it for the
            // current first position.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
