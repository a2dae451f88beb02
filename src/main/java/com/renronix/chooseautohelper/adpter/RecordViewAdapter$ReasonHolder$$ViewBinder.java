/*
 * Butter Knife view binder for the reason row holder: bind finds the text_order and text_reason
 * views under the source and stores them in the holder's two fields.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class RecordViewAdapter$ReasonHolder$$ViewBinder<T extends RecordViewAdapter.ReasonHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = finder.castView(view, R.id.text_order, "field 'mTextOrder'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'mTextReason'");
    target.mTextReason = finder.castView(view, R.id.text_reason, "field 'mTextReason'");
  }

  /**
   * Nulling both fields drops the holder's references to the row views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTextOrder = null;
    target.mTextReason = null;
  }
}
