/*
 * Binds the TextView with id tv_feature_item into a carFeatureAdapter.FeatureHolder's mTvFeature
 * and sets it back to null on unbind, so the holder no longer refers to that view.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class carFeatureAdapter$FeatureHolder$$ViewBinder<T extends carFeatureAdapter.FeatureHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails here if the item layout has no view with that id.
    view = finder.findRequiredView(source, R.id.tv_feature_item, "field 'mTvFeature'");
    target.mTvFeature = finder.castView(view, R.id.tv_feature_item, "field 'mTvFeature'");
  }

  @Override
  public void unbind(T target) {
    target.mTvFeature = null;
  }
}
