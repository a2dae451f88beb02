/*
 * Binds the car brand layout's views into fields of a CarBrandFragment and wires three listeners:
 * list item clicks go to onItemClick, the close icon to closeBrand, and the title-back layout to
 * clickBack. bind looks each view up by id through the ButterKnife Finder, casts it to the field's
 * type and assigns it. unbind clears every field that bind set, so bind must run first.
 */
package com.renronix.chooseautohelper.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.LetterCataView;
import com.renronix.chooseautohelper.widget.amazinglistview.AmazingListView;

public class CarBrandFragment$$ViewBinder<T extends CarBrandFragment> extends BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base fragment's fields are bound before this screen's
    // own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.letter_cata_view, "field 'mLetterCataView'");
    target.mLetterCataView = finder.castView(view, R.id.letter_cata_view, "field 'mLetterCataView'");
    view = finder.findRequiredView(source, R.id.text_area, "field 'mTextArea'");
    target.mTextArea = finder.castView(view, R.id.text_area, "field 'mTextArea'");
    // One lookup serves both the field and the item-click listener, which is why the description
    // names both uses.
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
          // Only the clicked position is passed on; the list, the row view and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_layout_brand, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout_brand, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right_brand, "field 'mDrawerRight'");
    // mDrawerRight is stored as a plain View without a cast, as are mImageTitleBack and
    // mLayoutTitleBack.
    target.mDrawerRight = view;
    view = finder.findRequiredView(source, R.id.image_title_back, "field 'mImageTitleBack'");
    target.mImageTitleBack = view;
    view = finder.findRequiredView(source, R.id.image_close, "field 'mImageClose' and method 'closeBrand'");
    target.mImageClose = finder.castView(view, R.id.image_close, "field 'mImageClose'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so closeBrand is not triggered twice by a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutTitleBack' and method 'clickBack'");
    target.mLayoutTitleBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike closeBrand, clickBack receives the clicked view.
          target.clickBack(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fragment's references are cleared; the listeners set in bind stay attached to the
    // views.
    target.mTextTitle = null;
    target.mLetterCataView = null;
    target.mTextArea = null;
    target.mAmazingListView = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mImageTitleBack = null;
    target.mImageClose = null;
    target.mLayoutTitleBack = null;
  }
}
