/*
 * Wires the icon and name views of a home-menu grid cell into HomeMenuAdapter.ViewHolder. The
 * holder's constructor calls ButterKnife.bind, which runs this bind once for each newly inflated
 * cell. unbind nulls both fields.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class HomeMenuAdapter$ViewHolder$$ViewBinder<T extends HomeMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_menu_icon, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.home_menu_icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.home_menu_name, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.home_menu_name, "field 'mText'");
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mText = null;
  }
}
