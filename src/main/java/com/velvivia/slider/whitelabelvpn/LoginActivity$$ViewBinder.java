/*
 * Binding class that ButterKnife uses for LoginActivity: bind looks up the six login views by
 * resource id and casts each to its field's declared type, and unbind clears them again.
 */
package com.velvivia.slider.whitelabelvpn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.overplay.vpn.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has another type, so it names the field that failed.
    view = finder.findRequiredView(source, R.id.activity_login_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_login_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_login_et_username, "field 'usernameEditText'");
    target.usernameEditText = finder.castView(view, R.id.activity_login_et_username, "field 'usernameEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_et_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.activity_login_et_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_button_sign_in, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.activity_login_button_sign_in, "field 'loginButton'");
    // The forgot-password view is bound into a TextView field, so the layout may use any TextView
    // subclass there, Button included.
    view = finder.findRequiredView(source, R.id.login_tv_forgot_username_password, "field 'forgotUsernamePasswordButton'");
    target.forgotUsernamePasswordButton = finder.castView(view, R.id.login_tv_forgot_username_password, "field 'forgotUsernamePasswordButton'");
    // Sign-in and sign-up are separate ids. Swapping them here would attach each listener that
    // LoginActivity sets to the other button.
    view = finder.findRequiredView(source, R.id.activity_login_button_sign_up, "field 'signUpButton'");
    target.signUpButton = finder.castView(view, R.id.activity_login_button_sign_up, "field 'signUpButton'");
  }

  /**
   * Nulls all six fields. submitLogin, showProgress, hideProgress and the listener setters
   * dereference them, so none may run after unbinding.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.forgotUsernamePasswordButton = null;
    target.signUpButton = null;
  }
}
