/*
 * Wires AboutFragment's views for ButterKnife. bind looks up each required view in source by id,
 * casts it into the matching field of target, and hooks the back image to CloseAbout. unbind
 * clears those fields. findRequiredView fails when an id is missing from the layout, and the
 * string argument names the field or method in that error.
 */
package com.renronix.chooseautohelper.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renronix.chooseautohelper.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_Version, "field 'mSubVersion'");
    target.mSubVersion = finder.castView(view, R.id.sub_Version, "field 'mSubVersion'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'mTextEmail'");
    target.mTextEmail = finder.castView(view, R.id.text_email, "field 'mTextEmail'");
    view = finder.findRequiredView(source, R.id.app_information, "field 'mAppInfo'");
    target.mAppInfo = finder.castView(view, R.id.app_information, "field 'mAppInfo'");
    view = finder.findRequiredView(source, R.id.copyright, "field 'mCopyright'");
    target.mCopyright = finder.castView(view, R.id.copyright, "field 'mCopyright'");
    view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseAbout'");
    // The debouncing listener keeps rapid repeated taps from each reaching CloseAbout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CloseAbout(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.mSubVersion = null;
    target.mTextTitle = null;
    target.mTextEmail = null;
    target.mAppInfo = null;
    target.mCopyright = null;
  }
}
