/*
 * Binds and clears the order and reason text views of a QAResultAdapter reason row. Binding fails
 * with an error naming the field if either id is missing or is not a TextView.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class QAResultAdapter$ReasonHolder$$ViewBinder<T extends QAResultAdapter.ReasonHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = (TextView) finder.castView(view, R.id.text_order, "field 'mTextOrder'");

    view = (View) finder.findRequiredView(source, R.id.text_reason, "field 'mTextReason'");
    target.mTextReason = (TextView) finder.castView(view, R.id.text_reason, "field 'mTextReason'");
  }

  /**
   * Dropping both references lets the row's views be released while the holder lives on.
   */
  @Override
  public void unbind(T target) {
    target.mTextOrder = null;
    target.mTextReason = null;
  }
}
