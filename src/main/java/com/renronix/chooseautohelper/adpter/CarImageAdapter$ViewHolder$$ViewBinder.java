/*
 * Binds the single image view of an image row to the holder by resource id, and unbind drops that
 * reference.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarImageAdapter$ViewHolder$$ViewBinder<T extends CarImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
  }

  /**
   * After this, the holder no longer points at the row's view.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
  }
}
