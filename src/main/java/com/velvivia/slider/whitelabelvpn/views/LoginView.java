/*
 * Contract a login presenter uses to steer its screen. It lets the presenter install input
 * listeners, toggle progress, report and clear errors, trigger a submit, open links and move on to
 * the main screen. Every member issues a command; none returns a value.
 */
package com.velvivia.slider.whitelabelvpn.views;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvano.android.mvp.MvpView;

/**
 * showErrorResource takes a string resource id. showErrorMessage and openUri take literal values.
 */
public interface LoginView extends MvpView {

    void setSignUpClickListener(View.OnClickListener onClickListener);

    void setForgotPasswordClickListener(View.OnClickListener onClickListener);

    void setEditorActionListener(TextView.OnEditorActionListener onEditorActionListener);

    void showProgress();

    void showErrorMessage(String message);

    void setUpLoginButton();

    void submitLogin();

    void hideProgress();

    void showMain();

    void openUri(Uri uri);

    void showErrorResource(int stringRes);

    void resetErrors();

}
