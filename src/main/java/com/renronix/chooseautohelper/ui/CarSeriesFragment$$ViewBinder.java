/*
 * Connects CarSeriesFragment's title, drawer layout, drawer panel, drawer car list, favorite icon,
 * tab strip and pager to its fields. It also wires the favorite icon to favorite and the back
 * image to close. Every lookup is required, so a layout lacking any of these ids fails during bind
 * rather than later. unbind nulls the seven stored fields, so the fragment keeps no view
 * references afterwards.
 */
package com.renronix.chooseautohelper.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.PagerSlidingTabStrip;

public class CarSeriesFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.CarSeriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.drawer_car_list, "field 'mDrawerCarList'");
    target.mDrawerCarList = finder.castView(view, R.id.drawer_car_list, "field 'mDrawerCarList'");
    // The favorite image is both stored in a field and made the tap target for favorite, with
    // debouncing against rapid repeats.
    view = finder.findRequiredView(source, R.id.image_favorite_series, "field 'mImageFavoriteSeries' and method 'favorite'");
    target.mImageFavoriteSeries = finder.castView(view, R.id.image_favorite_series, "field 'mImageFavoriteSeries'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.favorite();
      }
    });
    view = finder.findRequiredView(source, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.pager_sliding_tab_strip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The back image is never stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only the field references are cleared. Listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mDrawerCarList = null;
    target.mImageFavoriteSeries = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
  }
}
