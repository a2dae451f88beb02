/*
 * Base adapter for sectioned lists. Subclasses supply the rows and the mapping between rows and
 * sections, and getView marks each row that opens its section. As the scroll listener, the adapter
 * tells an AmazingListView to update its pinned header on every scroll.
 */
package com.renronix.chooseautohelper.widget.amazinglistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * 带分组头的列表Adapter，配合AmazingListView显示悬停的分组头
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    private int mPage = 1;

    protected abstract void onNextPageRequested(int page);

    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    public abstract void configurePinnedHeader(View header, int position, int alpha);

    @Override
    public abstract int getPositionForSection(int section);

    @Override
    public abstract int getSectionForPosition(int position);

    @Override
    public abstract Object[] getSections();

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = getAmazingView(position, convertView, parent);
        // A row shows a section header exactly when it is the first position of its section; for
        // example, with sections starting at 0 and 4, rows 0 and 4 get true and rows 1 to 3 get
        // false.
        bindSectionHeader(v, position, getPositionForSection(getSectionForPosition(position)) == position);
        return v;
    }

    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        // The last row of a section gives PUSHED_UP, so the list slides the pinned header away as
        // the next header arrives; with a section starting at 4, row 3 is pushed up. For the last
        // section, the result depends on what the subclass returns for section + 1.
        if (position == getPositionForSection(section + 1) - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void resetPage() {
        mPage = 1;
    }
}
