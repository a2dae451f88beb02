/*
 * Finds the image, text and selection views inside a brand row by resource id and stores them on
 * the holder's fields; unbind clears all three. Until bind has run for a row, those fields stay
 * null.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarBrandAdapter$ViewHolder$$ViewBinder<T extends CarBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // The selection view goes into a plain View field, so it is assigned directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    target.mViewSelect = view;
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mText = null;
    target.mViewSelect = null;
  }
}
