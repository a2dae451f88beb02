/*
 * Connects LoginActivity's view fields to its layout. bind looks up each view by id, assigns it,
 * and wires the register text and the back image to the activity's handlers; unbind clears the
 * fields.
 */
package com.renronix.chooseautohelper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.button_login, "field 'mButtonLogin'");
    target.mButtonLogin = finder.castView(view, R.id.button_login, "field 'mButtonLogin'");
    view = finder.findRequiredView(source, R.id.account_input, "field 'mAccountInput'");
    target.mAccountInput = finder.castView(view, R.id.account_input, "field 'mAccountInput'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.auto_save_password, "field 'mAutoSavePassword'");
    target.mAutoSavePassword = finder.castView(view, R.id.auto_save_password, "field 'mAutoSavePassword'");
    // The register text is both a field and a click target; the debouncing listener ignores rapid
    // repeat clicks.
    view = finder.findRequiredView(source, R.id.text_register, "field 'mTextRegister' and method 'Register'");
    target.mTextRegister = finder.castView(view, R.id.text_register, "field 'mTextRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Register();
      }
    });
    // The back image has no field, so only its listener is set and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.image_title_back, "method 'CloseLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CloseLogin(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mButtonLogin = null;
    target.mAccountInput = null;
    target.mPassword = null;
    target.mAutoSavePassword = null;
    target.mTextRegister = null;
  }
}
