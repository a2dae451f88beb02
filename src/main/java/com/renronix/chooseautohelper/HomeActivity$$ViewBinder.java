/*
 * Wires a HomeActivity's home, user and more rows to its fields and click handlers. bind looks up
 * each view in source through the Finder, casts it into the matching field, and gives each row
 * container a debouncing click listener that calls the target's Switch method. unbind clears all
 * nine fields, so they are only usable between bind and unbind.
 */
package com.renronix.chooseautohelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted text
    // names the binding in that failure.
    view = finder.findRequiredView(source, R.id.text_home, "field 'mTextHome'");
    target.mTextHome = finder.castView(view, R.id.text_home, "field 'mTextHome'");
    view = finder.findRequiredView(source, R.id.image_home, "field 'mImageHome'");
    target.mImageHome = finder.castView(view, R.id.image_home, "field 'mImageHome'");
    // The same view both fills mLineHome and receives the listener, so taps anywhere on the row
    // container trigger SwitchHome.
    view = finder.findRequiredView(source, R.id.line_home, "field 'mLineHome' and method 'SwitchHome'");
    target.mLineHome = finder.castView(view, R.id.line_home, "field 'mLineHome'");
    // The debouncing listener drops rapid repeat clicks, and doClick passes the clicked view
    // through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SwitchHome(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.text_user, "field 'mTextUser'");
    view = finder.findRequiredView(source, R.id.image_user, "field 'mImageUser'");
    target.mImageUser = finder.castView(view, R.id.image_user, "field 'mImageUser'");
    view = finder.findRequiredView(source, R.id.line_user, "field 'mLineUser' and method 'SwitchUser'");
    target.mLineUser = finder.castView(view, R.id.line_user, "field 'mLineUser'");
    // This listener is attached to the user row container.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SwitchUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.image_more, "field 'mImageMore'");
    view = finder.findRequiredView(source, R.id.line_more, "field 'mLineMore' and method 'SwitchMore'");
    target.mLineMore = finder.castView(view, R.id.line_more, "field 'mLineMore'");
    // This listener is attached to the more row container.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SwitchMore(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTextHome = null;
    target.mImageHome = null;
    target.mLineHome = null;
    target.mTextUser = null;
    target.mImageUser = null;
    target.mLineUser = null;
    target.mTextMore = null;
    target.mImageMore = null;
    target.mLineMore = null;
  }
}
