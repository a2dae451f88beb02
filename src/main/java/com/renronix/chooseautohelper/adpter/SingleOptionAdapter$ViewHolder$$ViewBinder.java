/*
 * Butter Knife binder for the option row holder: bind fills mTextTitle from text_title and
 * mViewSelect from view_select, and unbind nulls both.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class SingleOptionAdapter$ViewHolder$$ViewBinder<T extends SingleOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    // There is no castView step here because the field's type is plain View, so the found view is
    // stored as is.
    target.mViewSelect = view;
  }

  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mViewSelect = null;
  }
}
