/*
 * Binds FeedBackFragment's title, edit box and send button by id and wires the back image to
 * CloseFeedBack. It implements ButterKnife's ViewBinder directly, with no parent binder, so every
 * field it fills is bound here and cleared in unbind.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.fee_back_edit, "field 'mFeedBackEdit'");
    target.mFeedBackEdit = finder.castView(view, R.id.fee_back_edit, "field 'mFeedBackEdit'");
    view = finder.findRequiredView(source, R.id.feed_back_btn, "field 'mFeedBackBtn'");
    target.mFeedBackBtn = finder.castView(view, R.id.feed_back_btn, "field 'mFeedBackBtn'");
    // The back image has no field. Only its click is wired, and it goes through a debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.CloseFeedBack(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three fields set in bind are nulled. The back image's listener stays on its view.
    target.mTextTitle = null;
    target.mFeedBackEdit = null;
    target.mFeedBackBtn = null;
  }
}
