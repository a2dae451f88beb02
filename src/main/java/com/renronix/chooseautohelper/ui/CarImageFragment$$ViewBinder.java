/*
 * Connects a CarImageFragment to its layout. bind looks up the title text and the view pager by id
 * and stores them in the fragment's fields, and makes a click on the back image call CloseImage.
 * unbind clears the two field references.
 */
package com.renronix.chooseautohelper.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class CarImageFragment$$ViewBinder<T extends CarImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseImage'");
    // The debouncing listener drops repeat clicks that come in quick succession, so CloseImage is
    // not called twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.CloseImage(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mViewPager = null;
  }
}
