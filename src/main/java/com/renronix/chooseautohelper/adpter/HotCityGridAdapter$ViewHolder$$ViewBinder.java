/*
 * Finds the single hot-city label in a grid cell by id, casts it to TextView and stores it on the
 * holder. unbind sets it back to null so the holder drops its view reference.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class HotCityGridAdapter$ViewHolder$$ViewBinder<T extends HotCityGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_hot_city, "field 'mTextHotCity'");
    target.mTextHotCity = (TextView) finder.castView(view, R.id.text_hot_city, "field 'mTextHotCity'");
  }

  @Override
  public void unbind(T target) {
    target.mTextHotCity = null;
  }
}
