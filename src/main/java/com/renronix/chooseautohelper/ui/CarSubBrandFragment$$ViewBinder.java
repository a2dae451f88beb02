/*
 * Finds the sub-brand fragment's views through ButterKnife's Finder, stores them in the fragment's
 * fields, and wires click handlers. It clears those fields again on unbind. bind calls the parent
 * binder first, then looks up each required view by id and casts it. List item clicks and clicks
 * on both the content layout and the close image are forwarded to the fragment.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class CarSubBrandFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.CarSubBrandFragment> extends com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    // The description names both the field and the onItemClick method, so an error for a missing
    // view points to both uses of this id.
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
    target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is forwarded; the parent view, the clicked row and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_right_sub_brand, "field 'mDrawerRight'");
    // The view is stored as found, with no castView step.
    target.mDrawerRight = view;
    view = finder.findRequiredView(source, R.id.drawer_layout_sub_brand, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout_sub_brand, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutCarSubBrand' and method 'closeDrawer'");
    target.mLayoutCarSubBrand = finder.castView(view, R.id.layout_content, "field 'mLayoutCarSubBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDrawer();
        }
      });
    // This view only gets a listener and is kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.image_close, "method 'closeDrawer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDrawer();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls the same five fields that bind set, after the parent has cleared its own.
    target.mTextTitle = null;
    target.mAmazingListView = null;
    target.mDrawerRight = null;
    target.mDrawerLayout = null;
    target.mLayoutCarSubBrand = null;
  }
}
