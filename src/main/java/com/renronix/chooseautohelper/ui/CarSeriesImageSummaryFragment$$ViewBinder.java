/*
 * Binds the fragment's grid view by id after the base class has bound its own views. Each item
 * click passes its position to the fragment's clickGridView method, and unbinding clears the grid
 * reference.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.renronix.chooseautohelper.R;

public class CarSeriesImageSummaryFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.CarSeriesImageSummaryFragment> extends com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView' and method 'clickGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the clicked position is forwarded. The view, adapter and row id arguments are
          // dropped.
          target.clickGridView(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGridView = null;
  }
}
