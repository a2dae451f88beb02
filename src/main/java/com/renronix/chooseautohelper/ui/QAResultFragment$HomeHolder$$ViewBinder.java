/*
 * Binds two buttons in a holder's views to holder methods: button_done calls onRestart and
 * button_cancel calls OnCancel, each receiving the clicked view.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class QAResultFragment$HomeHolder$$ViewBinder<T extends QAResultFragment.HomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.button_done, "method 'onRestart'");
    // The debouncing listener ignores a click arriving right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRestart(p0);
      }
    });
    // findRequiredView fails when the id is missing, naming this method in its message.
    view = finder.findRequiredView(source, R.id.button_cancel, "method 'OnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnCancel(p0);
      }
    });
  }

  /**
   * bind assigns no target fields, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
