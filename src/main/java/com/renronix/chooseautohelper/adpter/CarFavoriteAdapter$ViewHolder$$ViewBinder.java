/*
 * Finds the icon, title and checkbox views of a favourites row by resource id and puts them on the
 * holder; unbind sets them back to null. Each lookup is followed by a cast to the field's declared
 * type.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarFavoriteAdapter$ViewHolder$$ViewBinder<T extends CarFavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the row, and castView fails on a type mismatch;
    // both report the quoted field name.
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // The checkbox field is only usable after bind, since unbind resets it to null.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
  }

  @Override public void unbind(T target) {
    target.mImageIcon = null;
    target.mTextTitle = null;
    target.mCheckBox = null;
  }
}
