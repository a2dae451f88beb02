/*
 * Connects the fragment's views to its fields and handlers. bind finds each required view in the
 * source, casts it and stores it. It then attaches listeners that send taps to closeDrawer and
 * list item clicks to onItemClick, passing only the position. unbind nulls the two fields.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class CarParameterGroupsFragment$$ViewBinder<T extends com.renronix.chooseautohelper.ui.CarParameterGroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The content layout is both stored and made a tap target that closes the drawer. The
    // debouncing listener guards against repeated rapid taps.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent' and method 'closeDrawer'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDrawer();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
    // The close image is never stored in a field; it only triggers closeDrawer.
    view = finder.findRequiredView(source, R.id.image_close, "method 'closeDrawer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDrawer();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLayoutContent = null;
    target.mListView = null;
  }
}
