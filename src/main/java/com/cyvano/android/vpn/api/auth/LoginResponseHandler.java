/*
 * Saves the tokens and account data from a login or refresh response, then passes the same
 * response on. It is written as a Func1 that returns an Observable, so LoginManager.updateLogin
 * can chain it with flatMap after parsing. The session fields go to the AuthStore, and the account
 * fields go to the VpnPreferences.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.model.LoginResponse;

import java.util.Calendar;

import logging.log.AppLogger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Will take the LoginResponse object information and store it.
 */
public class LoginResponseHandler implements Func1<LoginResponse, Observable<LoginResponse>> {

    private final AuthStore sessionStore;
    private final VpnPreferences userStore;

    public LoginResponseHandler(AuthStore sessionStore, VpnPreferences userStore) {
        this.sessionStore = sessionStore;
        this.userStore = userStore;
    }

    @Override
    public Observable<LoginResponse> call(LoginResponse loginResponse) {
        // Store the important pieces of the response
        sessionStore.setAccessToken(loginResponse.getAccessToken());
        sessionStore.setRefreshToken(loginResponse.getRefreshToken());
        sessionStore.setAccessExpiresAt(loginResponse.getAccessExpireEpoch());
        // The refresh expiry comes from the subscription end epoch. TokenExpiryChecker adds one
        // hour to this value before comparing it with the current time.
        sessionStore.setRefreshExpiresAt(loginResponse.getSubEndEpoch());

        userStore.setUsername(loginResponse.getEmail());
        userStore.setAccountStatus(loginResponse.getAccountStatus());
        userStore.setAccountType(loginResponse.getAccountType());
        // The same subscription end epoch is also stored as the user's last time.
        userStore.setLastTime(loginResponse.getSubEndEpoch());

        // Sets the expiry to now, so that the next poll tick refreshes the token.
        sessionStore.setExpiresAt(Calendar.getInstance().getTimeInMillis());

        // Relies on the response's toString to log its contents.
        AppLogger.debug("Account Info Updated: %s", loginResponse.toString());

        // Returns a single-item observable, so the flatMap in updateLogin emits exactly one
        // response for each one it receives.
        return Observable.just(loginResponse);
    }
}
