/*
 * A vertical picker built on ScrollView. A LinearLayout holds one fixed-height TextView per item,
 * with mOffset blank rows above and below, so scrolling to index × row height puts that item in
 * the middle row. setItems rebuilds the rows. A touch release starts a polling task that waits for
 * the scroll to stop, snaps to the nearest row and recolours the rows. setOffset must come before
 * setItems, because the padding rows are added only there.
 */
package com.renronix.chooseautohelper.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示2*offset+1行，停止滚动时对齐到最近的一行
 */
public class WheelView extends ScrollView {

    private LinearLayout mViews;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mSelectedIndex = 0;
    private int mItemHeight;
    private int mLastScrollY;

    /**
     * Reposts itself every 50 ms while the scroll position keeps changing during a fling, and
     * snaps once two reads match. Example with a 120 px row: y = 190 rounds to index 2 and scrolls
     * to 240. An empty list clamps to index 0.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = Math.round((float) y / mItemHeight);
            mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
            smoothScrollTo(0, mSelectedIndex * mItemHeight);
            refreshItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The row height is 40 dp converted to pixels, for example 120 px at density 3. Every
        // scroll offset used here is a multiple of it.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // A new list always resets the selection and the scroll to the first item.
        mSelectedIndex = 0;
        mViews.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createView(""));
        }
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createView(""));
        }
        scrollTo(0, 0);
        refreshItems();
    }

    public void setSelection(int index) {
        mSelectedIndex = index;
        scrollTo(0, index * mItemHeight);
        refreshItems();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private void refreshItems() {
        // Children are shifted by the mOffset leading blank rows. With offset 1 and selection 2,
        // child 3 turns black and every other child is grey.
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex + mOffset ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 2 × offset + 1 rows, whatever the parent allows. For
        // offset 1 that is 3 × 120 px = 360 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 首次布局前的scrollTo无效，布局后滚动到选中行
        if (changed) {
            scrollTo(0, mSelectedIndex * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            // Dropping any pending poll keeps one task per release. The scroll position saved just
            // before is what the task compares against.
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
