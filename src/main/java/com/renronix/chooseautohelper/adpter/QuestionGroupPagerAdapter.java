/*
 * Supplies ViewPager pages, one per question group, each page a ListView backed by a
 * QuestionAdapter built with noMore set, so rows in these pages show no more icon and no switch.
 * Inflated pages are cached in mListViews by position. destroyItem only detaches a page from the
 * container, and instantiateItem reattaches the cached view with its existing adapter instead of
 * inflating again. The page view itself is the key object handed back to the pager.
 */
package com.renronix.chooseautohelper.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.model.QuestionGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:问题列表 PagerAdapter
 */

public class QuestionGroupPagerAdapter extends PagerAdapter {

    private List<QuestionGroupModel> mQuestionGroup;
    /**
     * One slot per group, filled with null at construction and set the first time that page is
     * built.
     */
    private List<View> mListViews;

    public QuestionGroupPagerAdapter(List<QuestionGroupModel> questionGroups) {
        mQuestionGroup = questionGroups;
        mListViews = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            mListViews.add(null);
        }
    }

    @Override
    public int getCount() {
        return mQuestionGroup != null ? mQuestionGroup.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mListViews, so the page keeps its list and adapter for the next
        // instantiateItem at this position.
        container.removeView(mListViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mQuestionGroup.get(position).getQuestionGroupName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = mListViews.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pager_question, container, false);
            ViewHolder holder = new ViewHolder(view);
            QuestionAdapter questionAdapter = new QuestionAdapter(
                    mQuestionGroup.get(position).getQuestions(), true);
            holder.mListQuestion.setAdapter(questionAdapter);
            mListViews.set(position, view);
        }
        container.addView(view, 0);
        return view;
    }

    class ViewHolder {
        @Bind(R.id.list_question)
        ListView mListQuestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
