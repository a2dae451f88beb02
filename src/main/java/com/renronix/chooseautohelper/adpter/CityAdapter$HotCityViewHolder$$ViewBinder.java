/*
 * Looks up the hot-city grid inside a row view by id, casts it to GridView and stores it on the
 * holder, then unbind sets it back to null so the holder drops its view reference.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CityAdapter$HotCityViewHolder$$ViewBinder<T extends CityAdapter.HotCityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_hot_city, "field 'mGridHotCity'");
    target.mGridHotCity = (GridView) finder.castView(view, R.id.grid_hot_city, "field 'mGridHotCity'");
  }

  @Override
  public void unbind(T target) {
    target.mGridHotCity = null;
  }
}
