/*
 * Binds the title and order views of a CarSummaryAdapter.ViewHolder from its item layout using
 * ButterKnife required lookups by id. unbind clears both fields, so they hold views only between
 * bind and unbind.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarSummaryAdapter$ViewHolder$$ViewBinder<T extends CarSummaryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = finder.castView(view, R.id.text_order, "field 'mTextOrder'");
  }

  /**
   * Releases both view references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mTextOrder = null;
  }
}
