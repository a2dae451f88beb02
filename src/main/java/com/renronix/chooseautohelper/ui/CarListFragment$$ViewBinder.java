/*
 * Connects the car list fragment to its layout. bind lets the parent binder run first, then finds
 * each required view by id, stores it in the matching target field and attaches listeners. The
 * listeners pass list item clicks and back/close taps on to the target's methods. unbind calls the
 * parent and then nulls every field that bind set.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

public class CarListFragment$$ViewBinder<T extends CarListFragment> extends BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles the base class's views before this subclass looks up its own, and
    // unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
    target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutBack' and method 'closeDrawerLeft'");
    target.mLayoutBack = finder.castView(view, R.id.layout_title_back, "field 'mLayoutBack'");
    // The debouncing listener ignores clicks that come too quickly after the previous one. A fast
    // double tap therefore calls closeDrawerLeft only once, and the same holds for
    // closeDrawerRight below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.closeDrawerLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.image_close, "field 'mImageClose' and method 'closeDrawerRight'");
    target.mImageClose = finder.castView(view, R.id.image_close, "field 'mImageClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.closeDrawerRight();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_car_list, "field 'mLayoutCarList'");
    target.mLayoutCarList = finder.castView(view, R.id.layout_car_list, "field 'mLayoutCarList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are cleared after the parent unbind so the fragment keeps no references to
    // these views.
    target.mTextTitle = null;
    target.mAmazingListView = null;
    target.mLayoutBack = null;
    target.mImageClose = null;
    target.mLayoutCarList = null;
  }
}
