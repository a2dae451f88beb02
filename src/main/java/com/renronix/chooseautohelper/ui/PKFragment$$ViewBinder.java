/*
 * Connects the PKFragment layout to the fragment: bind looks up each view by id in the source,
 * stores four of them in the fragment's fields, and attaches listeners that pass list item clicks
 * and six button clicks to the fragment's methods. The quoted description given with each lookup
 * names the field or method that needs that view, so a missing view can be reported in terms of
 * the fragment. unbind clears the four stored fields once the views are no longer used.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class PKFragment$$ViewBinder<T extends PKFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_normal, "field 'mLayoutNormal'");
    target.mLayoutNormal = finder.castView(view, R.id.layout_normal, "field 'mLayoutNormal'");
    view = finder.findRequiredView(source, R.id.layout_editing, "field 'mLayoutEditing'");
    target.mLayoutEditing = finder.castView(view, R.id.layout_editing, "field 'mLayoutEditing'");
    // The list view is both stored and given an item-click listener, so its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the clicked position (the third argument) reaches the fragment; the parent view,
        // row view and row id are dropped.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'StartPK'");
    target.mButtonNext = finder.castView(view, R.id.button_next, "field 'mButtonNext'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap does not run StartPK twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.StartPK(p0);
        }
      });
    // Views bound only for a click method are not kept in fields, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.image_back, "method 'ClosePK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ClosePK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_done, "method 'Done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Done(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_edit, "method 'Edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Edit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_add, "method 'Add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Add(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_delete, "method 'Delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Delete(p0);
        }
      });
  }

  /**
   * Only the four view fields are set to null; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mLayoutNormal = null;
    target.mLayoutEditing = null;
    target.mListView = null;
    target.mButtonNext = null;
  }
}
