/*
 * Binds a carFeatureAdapter.ViewHolder's title TextView and GridView from the layout reached
 * through source, then sets both fields back to null on unbind. The lookups run in field order, so
 * a missing tv_title fails before gv_list is looked up.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class carFeatureAdapter$ViewHolder$$ViewBinder<T extends carFeatureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.tv_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.gv_list, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_list, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mTextTitle = null;
    target.mGridView = null;
  }
}
