/*
 * Butter Knife binder for a BaseHttpFragment: bind looks up the error and loading layouts and the
 * refresh button in the source, and unbind later clears the two stored layout fields.
 */
package com.renronix.chooseautohelper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaseHttpFragment$$ViewBinder<T extends BaseHttpFragment> implements ButterKnife.ViewBinder<T> {
  @Override  
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the target in the exception thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'mLayoutError'");
    target.mLayoutError = finder.castView(view, R.id.layout_error, "field 'mLayoutError'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.layout_loading, "field 'mLayoutLoading'");
    view = finder.findRequiredView(source, R.id.button_click, "method 'clickRefresh'");
    // The debouncing listener drops rapid repeat taps, so clickRefresh fires once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
  }

  @Override  
  public void unbind(T target) {
    // Only the fields are cleared; the button keeps its listener.
    target.mLayoutError = null;
    target.mLayoutLoading = null;
  }
}
