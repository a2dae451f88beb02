/*
 * Binds MainFragment's layout views to its fields and wires three click handlers, after the base
 * binder has bound the inherited fields. bind looks up each id in the source, casts it to the
 * field's type and stores it on the target. For the search icon, the city label and the search
 * label, bind also adds a click listener that forwards to a method on the target. unbind calls the
 * base unbind and then nulls every field that bind set.
 */
package com.renronix.chooseautohelper.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;
import com.renronix.chooseautohelper.widget.MeasureGridView;
import com.renronix.chooseautohelper.widget.PagerSlidingTabStrip;

public class MainFragment$$ViewBinder<T extends MainFragment> extends BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its fields first, so fields it declares are already set when this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // any of these views breaks binding at once. mLineData is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_data, "field 'mLineData'");
    target.mLineData = view;
    view = finder.findRequiredView(source, R.id.image_search_car, "field 'mImageSearchCar' and method 'SearchCar'");
    target.mImageSearchCar = finder.castView(view, R.id.image_search_car, "field 'mImageSearchCar'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap starts one search,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SearchCar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_choose_city, "field 'mChooseCity' and method 'clickCityChoose'");
    target.mChooseCity = finder.castView(view, R.id.text_choose_city, "field 'mChooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCityChoose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_menu, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_menu, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txtTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txtMore, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.txtMore, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.text_search_car, "field 'mTextSearchCar'");
    target.mTextSearchCar = finder.castView(view, R.id.text_search_car, "field 'mTextSearchCar'");
    view = finder.findRequiredView(source, R.id.lable_search_car, "field 'mLableSearchCar' and method 'ShowSearchText'");
    target.mLableSearchCar = finder.castView(view, R.id.lable_search_car, "field 'mLableSearchCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShowSearchText(p0);
      }
    });
  }

  /**
   * Views are nulled after the base unbind, so the fragment keeps no view references once its view
   * is gone.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLineData = null;
    target.mImageSearchCar = null;
    target.mChooseCity = null;
    target.mGridView = null;
    target.mTitle = null;
    target.mMore = null;
    target.mTabs = null;
    target.mPager = null;
    target.mTextSearchCar = null;
    target.mLableSearchCar = null;
  }
}
