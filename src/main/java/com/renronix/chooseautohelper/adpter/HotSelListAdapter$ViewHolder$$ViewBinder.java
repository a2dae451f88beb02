/*
 * Looks up the four views of a HotSelListAdapter row by id and stores them in the holder's fields,
 * then clears those fields again on unbind. Each lookup is a pair: find the required view, then
 * cast it to the field's type. The field name is passed along so that a failure message names the
 * field that could not be filled.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class HotSelListAdapter$ViewHolder$$ViewBinder<T extends HotSelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time, so the field is never left null.
    view = (View) finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    target.mImageIcon = (ImageView) finder.castView(view, R.id.image_icon, "field 'mImageIcon'");

    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");

    view = (View) finder.findRequiredView(source, R.id.text_order, "field 'mTextOrder'");
    target.mTextOrder = (TextView) finder.castView(view, R.id.text_order, "field 'mTextOrder'");

    view = (View) finder.findRequiredView(source, R.id.text_user_count, "field 'mTextUserCount'");
    target.mTextUserCount = (TextView) finder.castView(view, R.id.text_user_count, "field 'mTextUserCount'");
  }

  @Override
  public void unbind(T target) {
    target.mImageIcon = null;
    target.mTextTitle = null;
    target.mTextOrder = null;
    target.mTextUserCount = null;
  }
}
