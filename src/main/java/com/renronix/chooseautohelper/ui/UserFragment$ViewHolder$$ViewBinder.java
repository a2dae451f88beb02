/*
 * Fills a UserFragment.ViewHolder's icon and name fields from one list row view by id, failing if
 * the row lacks either view. unbind clears both fields so the holder drops its row views.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class UserFragment$ViewHolder$$ViewBinder<T extends com.renronix.chooseautohelper.ui.UserFragment.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    // castView checks that the found view fits the ImageView field.
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
  }

  @Override public void unbind(T target) {
    target.mImageIcon = null;
    target.mTextName = null;
  }
}
