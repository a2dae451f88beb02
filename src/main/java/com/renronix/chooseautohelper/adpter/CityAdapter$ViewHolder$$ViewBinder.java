/*
 * Binds the city row's container layout and its name text to a holder by id, failing through the
 * finder if either view is absent. unbind resets both fields to null.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view, then cast it to the field's declared type. The
    // two fields do not depend on each other, so their order is free.
    view = finder.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity'");
    target.mLayoutCity = (LinearLayout) finder.castView(view, R.id.layout_city, "field 'mLayoutCity'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutCity = null;
    target.mTextName = null;
  }
}
