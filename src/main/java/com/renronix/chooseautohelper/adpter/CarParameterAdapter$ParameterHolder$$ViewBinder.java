/*
 * Finds the group-name and value text views of a parameter row by resource id and assigns them to
 * the holder's fields; unbind nulls both fields.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarParameterAdapter$ParameterHolder$$ViewBinder<T extends CarParameterAdapter.ParameterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not the field's type makes bind fail, naming the field given
    // in the quoted description.
    view = finder.findRequiredView(source, R.id.text_group_name, "field 'mTextGroupName'");
    target.mTextGroupName = finder.castView(view, R.id.text_group_name, "field 'mTextGroupName'");
    view = finder.findRequiredView(source, R.id.text_value, "field 'mTextValue'");
    target.mTextValue = finder.castView(view, R.id.text_value, "field 'mTextValue'");
  }

  @Override public void unbind(T target) {
    target.mTextGroupName = null;
    target.mTextValue = null;
  }
}
