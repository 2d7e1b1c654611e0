/*
 * Handles the login screen. onLoad wires the keyboard action and the two links, and login checks
 * the input before starting a sign-in through SessionManager. A successful response stores the
 * credentials on the worker thread, then the main thread hides progress and shows the main screen.
 * A failure hides progress and picks an error text from the exception type. The loginInProgress
 * flag lets only one request run at a time.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvano.android.mvp.BasePresenter;
import com.cyvano.android.mvp.ViewState;
import com.cyvano.android.mvp.WithView;
import com.cyvano.android.vpn.api.ApiException;
import com.cyvano.android.vpn.api.auth.LoginErrorMapper;
import com.cyvano.android.vpn.api.model.LoginResponse;
import com.cyvano.android.vpn.api.network.NetworkUnavailableException;
import com.velvivia.slider.whitelabelvpn.config.UrlConfig;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.credentials.Credentials;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.views.LoginView;

import net.overplay.vpn.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@WithView(LoginView.class)
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Set before a request starts and cleared in both the success and the error callback, which
     * are delivered on the main thread.
     */
    private boolean loginInProgress;

    private final SessionManager sessionManager;
    private final CredentialStore credentialStore;

    public LoginPresenter(SessionManager sessionManager, CredentialStore credentialStore) {
        this.sessionManager = sessionManager;
        this.credentialStore = credentialStore;
    }

    @Override
    public void onLoad(ViewState savedInstanceState) {
        view.resetErrors();

        view.setEditorActionListener(createEditorActionListener());

        view.setUpLoginButton();

        // The sign-up click opens the registration page and the forgot-password click opens the
        // forgot-password page. Both URLs come from UrlConfig.
        view.setSignUpClickListener(createRegisterLinkListener());
        view.setForgotPasswordClickListener(createForgotPasswordListener());
    }

    /**
     * Both fields must be non-empty. Whitespace-only text passes, and a null argument throws from
     * isEmpty instead of showing the error.
     */
    public void login(String username, String password) {
        if (isUsernameValid(username) && isPasswordValid(password)) {
            performLogin(username, password);
        } else {
            view.showErrorResource(R.string.username_password_invalid);
        }
    }

    private boolean isUsernameValid(String username) {
        return !username.isEmpty();
    }

    private boolean isPasswordValid(String password) {
        return !password.isEmpty();
    }

    private void performLogin(final String username, final String password) {
        // Don't attempt to login if there is one in progress
        if (!loginInProgress) {
            // Because the flag is set before subscribing, a second call while this request is
            // pending is silently dropped.
            loginInProgress = true;

            view.showProgress();

            // Subscribe to the API to login with the supplied credentials.
            sessionManager.login(username, password)
                    .doOnNext(new Action1<LoginResponse>() {
                        // Runs on the worker thread before the main-thread callback, so the
                        // credentials are stored before the main screen is shown. A failed login
                        // never reaches it. If saving throws, the error goes to the error callback
                        // below.
                        @Override
                        public void call(LoginResponse loginResponse) {
                            // Save the credentials.
                            credentialStore.saveCredentials(new Credentials(username, password));
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResponse>() {
                        // Each login subscribes on a fresh thread from Schedulers.newThread, while
                        // this callback runs on the main thread, where the view can be updated.
                        @Override
                        public void call(LoginResponse loginResponse) {
                            // Clear the login in progress flag.
                            loginInProgress = false;

                            LoginPresenter.this.view.hideProgress();
                            LoginPresenter.this.view.showMain();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            LoginPresenter.this.view.hideProgress();
                            // Clear the login in progress flag.
                            loginInProgress = false;

                            // Show the error message.
                            if (error instanceof ApiException) {
                                // The response error reason of every ApiException is logged; the
                                // text shown on screen is chosen below.
                                ApiException exception = (ApiException) error;
                                Timber.e(exception.getResponseError().getReason());

                                // Retrieve the error message.
                                if (error instanceof LoginErrorMapper.LoginException) {
                                    // Only an error that is both an ApiException and a
                                    // LoginException shows the server's reason itself. A null
                                    // reason, or any other ApiException, gives the generic
                                    // unknown-error text.
                                    LoginErrorMapper.LoginException loginException =
                                            (LoginErrorMapper.LoginException) error;
                                    String message = loginException.getReason();
                                    if (message != null) {
                                        LoginPresenter.this.view.showErrorMessage(message);
                                    } else {
                                        LoginPresenter.this.view.showErrorResource(R.string.login_unknown_error);
                                    }
                                } else {
                                    LoginPresenter.this.view.showErrorResource(R.string.login_unknown_error);
                                }
                            } else if (error instanceof NetworkUnavailableException) {
                                // This is reached only for errors that are not an ApiException, so
                                // the order of these checks decides the text if an error ever
                                // matches both types.
                                LoginPresenter.this.view.showErrorResource(R.string.no_connection);
                            } else {
                                LoginPresenter.this.view.showErrorResource(R.string.login_unknown_error);
                            }
                        }
                    });
        }
    }

    private TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key event is null when the action does not come from an enter key
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null
                                && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Returning true marks the action as handled. A key-up enter, or any other
                    // action id, returns false and is left to default handling.
                    LoginPresenter.this.view.submitLogin();

                    return true;
                }
                return false;
            }
        };
    }

    private View.OnClickListener createRegisterLinkListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from UrlConfig's singleton at click time, not at load, so a
                // change in that config applies from the next click.
                LoginPresenter.this.view.openUri(Uri.parse(UrlConfig.getInstance().getRegisterUrl()));
            }
        };
    }

    private View.OnClickListener createForgotPasswordListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the register link, using the forgot-password URL.
                LoginPresenter.this.view.openUri(Uri.parse(UrlConfig.getInstance().getForgotPasswordUrl()));
            }
        };
    }

}
