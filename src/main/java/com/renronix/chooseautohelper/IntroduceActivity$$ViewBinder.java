/*
 * Wires an IntroduceActivity's skip button and view pager into its fields once its layout exists,
 * and clears both fields on unbind.
 */
package com.renronix.chooseautohelper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_skip, "field 'mButtonSkip' and method 'Skip'");
    target.mButtonSkip = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run Skip
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Skip(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    // castView converts the found view to the field's declared type.
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mButtonSkip = null;
    target.mViewPager = null;
  }
}
