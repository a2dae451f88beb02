/*
 * Binds a FavoriteFragment's views and click handlers through ButterKnife's Finder, layered on the
 * binder for BaseHttpFragment. bind first lets the parent binder fill inherited fields, then looks
 * up each required view by id, stores it (cast where typed) in the target's field, and attaches
 * listeners that forward events to the fragment's methods. unbind lets the parent clear its
 * fields, then nulls the ones set here. bind must run before any of these fields or handlers are
 * used.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.BaseHttpFragment$$ViewBinder;
import com.renronix.chooseautohelper.R;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> extends BaseHttpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first so inherited views are already set when this fragment's own
    // views are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = view;
    view = finder.findRequiredView(source, R.id.button_delete, "field 'mButtonDelete' and method 'Delete'");
    target.mButtonDelete = finder.castView(view, R.id.button_delete, "field 'mButtonDelete'");
    // The debouncing listener drops repeated clicks that arrive together, so Delete is not fired
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.Delete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_edit, "field 'mButtonEdit' and method 'ToggleEdit'");
    target.mButtonEdit = finder.castView(view, R.id.button_edit, "field 'mButtonEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ToggleEdit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'ItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position p2 reaches ItemClick; the adapter view, row view and row id
          // are dropped.
          target.ItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.line_data, "field 'mLineData'");
    target.mLineData = view;
    // The back image is bound only for its click and gets no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.image_back, "method 'CloseFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.CloseFavorite(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the fragment stop holding the views, but the listeners set in bind
    // stay on those views.
    target.mFragmentContainer = null;
    target.mButtonDelete = null;
    target.mButtonEdit = null;
    target.mTextTitle = null;
    target.mListView = null;
    target.mLineData = null;
  }
}
