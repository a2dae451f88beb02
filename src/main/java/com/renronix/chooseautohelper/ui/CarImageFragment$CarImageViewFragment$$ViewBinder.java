/*
 * Looks up the required view with id image in the source, casts it and stores it in the target
 * fragment's mImageView field. unbind sets that field back to null so the fragment no longer holds
 * the view.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarImageFragment$CarImageViewFragment$$ViewBinder<T extends CarImageFragment.CarImageViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
