/*
 * Fills and clears the title text and the selection mark of a MutiOptionAdapter row. The
 * ViewHolder constructor's ButterKnife.bind call leads here.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class MutiOptionAdapter$ViewHolder$$ViewBinder<T extends MutiOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");

    view = (View) finder.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    // There is no cast here, because the mark is held as a plain View and any widget type with
    // that id is accepted.
    target.mViewSelect = view;
  }

  @Override
  public void unbind(T target) {
    target.mTextTitle = null;
    target.mViewSelect = null;
  }
}
