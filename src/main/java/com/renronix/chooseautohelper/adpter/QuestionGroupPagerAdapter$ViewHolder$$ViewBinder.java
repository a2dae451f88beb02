/*
 * Binds the single list view of a question group page to
 * QuestionGroupPagerAdapter.ViewHolder.mListQuestion by id, and unbind nulls it so the holder
 * drops its reference to the view.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class QuestionGroupPagerAdapter$ViewHolder$$ViewBinder<T extends QuestionGroupPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_question, "field 'mListQuestion'");
    target.mListQuestion = finder.castView(view, R.id.list_question, "field 'mListQuestion'");
  }

  @Override public void unbind(T target) {
    target.mListQuestion = null;
  }
}
