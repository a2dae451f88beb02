/*
 * Binds the view with id list_View into a TopListPagerAdapter.HotSelListHolder's mListView and
 * sets that field back to null on unbind. castView turns the view into the field's ListView type,
 * and binding fails on a view of another type.
 */
package com.renronix.chooseautohelper.adpter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class TopListPagerAdapter$HotSelListHolder$$ViewBinder<T extends TopListPagerAdapter.HotSelListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_View, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_View, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
