/*
 * Coordinates the account session over stores that belong to the API layer. login passes through
 * to LoginManager and saves the username and password once a response arrives. isReady decides, at
 * subscription time, whether the stored session can still be used. logout empties every store. A
 * session counts as usable when TokenExpiryChecker accepts the access token, or when a refresh
 * token exists whose expiry is still in the future. The static helpers turn numeric account status
 * and type codes into names taken from string arrays.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.Context;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.DateUtils;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.LoginManager;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;
import com.cyvano.android.vpn.api.model.LoginResponse;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.credentials.Credentials;

import java.util.Calendar;
import java.util.concurrent.Callable;

import net.overplay.vpn.R;

import rx.Observable;
import rx.functions.Action1;

/**
 * The app's view of the account session: login, whether a stored session can be used, logout.
 */
public class SessionManager {

    private final LoginManager loginManager;
    private final VpnPreferences accountInfo;
    private final AuthStore authStore;
    private final TokenExpiryChecker expiryChecker;
    private final CredentialStore credentialStore;

    public SessionManager(Context context, LoginManager loginManager, VpnPreferences accountInfo,
                          AuthStore authStore, TokenExpiryChecker expiryChecker,
                          CredentialStore credentialStore) {
        this.loginManager = loginManager;
        this.accountInfo = accountInfo;
        this.authStore = authStore;
        this.expiryChecker = expiryChecker;
        this.credentialStore = credentialStore;
    }

    /**
     * LoginManager stores the tokens and account fields; the credentials are stored here once the
     * server has accepted them.
     */
    public Observable<LoginResponse> login(final String username, final String password) {
        return loginManager.login(username, password)
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse loginResponse) {
                        // This runs only for an emitted response. A failed login, or one that
                        // completes without emitting, leaves the previously saved credentials
                        // untouched.
                        credentialStore.saveCredentials(new Credentials(username, password));
                    }
                });
    }

    /**
     * Emits true when the stored access token is valid or the refresh token has not expired yet.
     */
    public Observable<Boolean> isReady() {
        // fromCallable defers the check until subscription and repeats it for every subscriber.
        // The result therefore reflects any login or logout made before subscribing, and an
        // exception from the stores arrives as onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The || short-circuits, so canRefresh runs only when the access token is not
                // valid.
                return expiryChecker.hasValidToken() || canRefresh();
            }
        });
    }

    /**
     * Calendar.after is strict, so a refresh expiry equal to the current instant already counts as
     * expired.
     */
    private boolean canRefresh() {
        // Checked for a token first: an empty store reads back 0, which DateUtils rejects.
        return authStore.getRefreshToken() != null
                && DateUtils.toCalendar(authStore.getRefreshExpiresAt())
                .after(Calendar.getInstance());
    }

    public void logout() {
        loginManager.stopPoll();
        authStore.clear();
        accountInfo.clear();
        credentialStore.clearCredentials();
    }

    public static String getAccountStatusName(Context context, int status) {
        return nameAt(context.getResources().getStringArray(R.array.account_status_names), status);
    }

    public static String getAccountTypeName(Context context, int type) {
        return nameAt(context.getResources().getStringArray(R.array.account_type_names), type);
    }

    /**
     * The first name of each array is the one for values the array does not list.
     */
    private static String nameAt(String[] names, int value) {
        // With four names, value 2 gives names[2], while 0, -1 or 4 give names[0]. An empty array
        // throws ArrayIndexOutOfBoundsException.
        return value > 0 && value < names.length ? names[value] : names[0];
    }
}
