/*
 * Fills a RecordAdapter.ViewHolder with its check box and title views, found by id in the row and
 * cast to the field types; unbind nulls both fields again.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class RecordAdapter$ViewHolder$$ViewBinder<T extends RecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
  }

  /**
   * Clearing both fields releases the holder's hold on the row's views, so bind must run again
   * before they are used.
   */
  @Override public void unbind(T target) {
    target.mCheckBox = null;
    target.mTextTitle = null;
  }
}
