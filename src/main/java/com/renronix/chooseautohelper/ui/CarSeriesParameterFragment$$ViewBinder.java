/*
 * Looks up five required views by id in the bound source, casts each one and stores it in a field
 * of the fragment. It also attaches click handlers to the car-name and group-name layouts that
 * call OpenCarList and chooseGroup. The superclass bind and unbind run first, so the base
 * fragment's views are handled before these. Unbind nulls only the five stored fields, because the
 * two clickable layouts are never kept in a field.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class CarSeriesParameterFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.CarSeriesParameterFragment> extends com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.line_menu, "field 'mLineMenu'");
    target.mLineMenu = finder.castView(view, R.id.line_menu, "field 'mLineMenu'");
    view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName'");
    target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
    view = finder.findRequiredView(source, R.id.text_group_name, "field 'mTextGroupName'");
    target.mTextGroupName = finder.castView(view, R.id.text_group_name, "field 'mTextGroupName'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // The shared local variable is reused here; this layout gets only a listener and is not stored
    // on the target.
    view = finder.findRequiredView(source, R.id.layout_car_name, "method 'OpenCarList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OpenCarList();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_group_name, "method 'chooseGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseGroup();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLineMenu = null;
    target.mTextCarName = null;
    target.mTextGroupName = null;
    target.mLayoutSnack = null;
    target.mListView = null;
  }
}
