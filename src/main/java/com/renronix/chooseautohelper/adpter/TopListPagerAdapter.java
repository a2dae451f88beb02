/*
 * Shows one pager page per HotSelListModel, each page a ListView of that model's hot-sell items.
 * instantiateItem builds a page's view lazily and caches it in mListViews by position. A revisited
 * page reuses its view and its HotSelListAdapter, and destroyItem only detaches the view from the
 * container. A row click on any page passes the matching HotSelItemModel to the optional
 * MainListener.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.HotSelItemModel;
import com.renronix.chooseautohelper.model.HotSelListModel;

import java.util.ArrayList;
import java.util.List;

public class TopListPagerAdapter extends PagerAdapter {
    private List<HotSelListModel> mHotSelList;
    /**
     * One slot per page; a null slot means that page's view has not been built yet.
     */
    private List<View> mListViews;
    private MainListener mMainListener;
    @Override
    public int getCount() {
        return mHotSelList != null ? mHotSelList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, because instantiateItem returns the view.
        return view.equals(o);
    }

    public TopListPagerAdapter(List<HotSelListModel> hotSelList,MainListener listener) {
        mHotSelList = hotSelList;
        mMainListener=listener;
        mListViews = new ArrayList<>();
        // Fills the cache with null placeholders so that set(position, ...) in instantiateItem has
        // a slot. A null model list gives a count of 0 and an empty cache.
        for (int i = 0; i < getCount(); i++) {
            mListViews.add(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mListViews, so instantiateItem can re-add it without inflating it
        // again.
        container.removeView(mListViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mHotSelList.get(position).getTypeName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        View view = mListViews.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pager_hotsel, container, false);
            HotSelListHolder hotSelListHolder = new HotSelListHolder(view);
            HotSelListAdapter adapter = new HotSelListAdapter(context, mHotSelList.get(position).getListHotSel());
            hotSelListHolder.mListView.setAdapter(adapter);
            hotSelListHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Clicks are ignored when no listener was given.
                    if(mMainListener!=null){
                        // position is the page index captured when the page was built, and
                        // itemPosition is the row within that page's list.
                        mMainListener.clickHotSelListItem(mHotSelList.get(position).getListHotSel().get(itemPosition));
                    }

                }
            });
            mListViews.set(position, view);
        }


        container.addView(view, 0);
        return view;
    }

    class HotSelListHolder {
        @Bind(R.id.list_View)
        ListView mListView;

        HotSelListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface MainListener{
        void clickHotSelListItem(HotSelItemModel model);
    }

}
