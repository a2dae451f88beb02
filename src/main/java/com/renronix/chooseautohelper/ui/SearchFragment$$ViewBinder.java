/*
 * Binds a SearchFragment to its layout on top of the base binder. It fills four view fields by id
 * and attaches three handlers: a debounced click on the search image to SearchCar, list item
 * clicks to ItemClick, and a debounced click on the close image to CloseSearch. The single view
 * variable is reused for each lookup, so each listener is attached before the next lookup replaces
 * it. unbind nulls the four fields after the base unbind.
 */
package com.renronix.chooseautohelper.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class SearchFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.SearchFragment>
    extends BaseHttpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.image_search_car, "field 'mImageSearchCar' and method 'SearchCar'");
    target.mImageSearchCar = finder.castView(view, R.id.image_search_car, "field 'mImageSearchCar'");
    // This must run before view is reassigned below, or the listener would land on the next
    // looked-up view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.SearchCar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_search_car, "field 'mTextSearchCar'");
    target.mTextSearchCar = finder.castView(view, R.id.text_search_car, "field 'mTextSearchCar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'ItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
        ) {
          // Only the position is forwarded, so tapping the third row passes 2; the clicked view
          // and the row id are dropped.
          target.ItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.swipy_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipy_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.image_close, "method 'CloseSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.CloseSearch(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mImageSearchCar = null;
    target.mTextSearchCar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
