/*
 * Collects a username and password and hands them to LoginPresenter, which drives the rest of the
 * screen through the LoginView callbacks. The presenter decides when the sign-in, sign-up,
 * forgot-password and keyboard-action handlers are attached, and it reports back through progress,
 * error and navigation calls. Every view method reads the ButterKnife fields without a null check,
 * so bindViews must have run first.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvano.android.mvp.MvpActivity;
import com.cyvano.android.mvp.PresenterInjector;
import com.cyvano.android.mvp.WithLayout;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;
import com.velvivia.slider.whitelabelvpn.presenter.LoginPresenter;
import com.velvivia.slider.whitelabelvpn.views.LoginView;

import net.overplay.vpn.R;

/**
 * Login screen built on the LoginView callbacks. setUpLoginButton wires sign-in, showProgress and
 * hideProgress toggle the progress bar, and showMain opens MainActivity.
 */
@PresenterInjector(LoginPresenterInjector.class)
@WithLayout(R.layout.activity_login)
public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {

    @Bind(R.id.activity_login_progress)
    ProgressBar progressBar;

    @Bind(R.id.activity_login_et_username)
    EditText usernameEditText;

    @Bind(R.id.activity_login_et_password)
    EditText passwordEditText;

    @Bind(R.id.activity_login_button_sign_in)
    Button loginButton;

    @Bind(R.id.login_tv_forgot_username_password)
    TextView forgotUsernamePasswordButton;

    @Bind(R.id.activity_login_button_sign_up)
    Button signUpButton;

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void setUpLoginButton() {
        // The sign-in button is wired only when the presenter calls setUpLoginButton. Until then, taps
        // on it do nothing here.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLogin();
            }
        });
    }

    @Override
    public void submitLogin() {
        // Both fields are read when the call happens and passed untrimmed. An empty field reaches
        // the presenter as an empty string, not null.
        getPresenter().login(usernameEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @Override
    public void setSignUpClickListener(View.OnClickListener onClickListener) {
        // The presenter supplies these listeners and the activity only attaches them, so sign-up
        // and forgot-password taps do nothing until these setters are called.
        signUpButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setForgotPasswordClickListener(View.OnClickListener onClickListener) {
        forgotUsernamePasswordButton.setOnClickListener(onClickListener);
    }

    @Override
    public void openUri(Uri uri) {
        try {
            // ACTION_VIEW lets whichever installed app handles the URI open it.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URI, the error is only logged and the user sees nothing.
            timber.log.Timber.e(e.getMessage());
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void setEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        // Only the password field gets the editor action listener, so the keyboard action key on
        // the username field never reaches it.
        passwordEditText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorResource(int stringRes) {
        // stringRes must be a string resource id. getString throws for an id that does not exist.
        Toast.makeText(this, getString(stringRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetErrors() {
        // setError(null) removes the inline error icon and message from each field.
        usernameEditText.setError(null);
        passwordEditText.setError(null);
    }
}
