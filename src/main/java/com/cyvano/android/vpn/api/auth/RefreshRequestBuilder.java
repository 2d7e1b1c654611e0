/*
 * Builds the POST request that exchanges the stored refresh token for new tokens.
 * LoginManager.startPoll applies it with flatMap to each interval tick. For each tick it returns
 * an observable that reads the current API config, fills a Refresh body with the app version, the
 * Android SDK level and the refresh token, and serializes that body to JSON.
 */
package com.cyvano.android.vpn.api.auth;

import android.os.Build;

import com.bluelinelabs.logansquare.LoganSquare;
import com.cyvano.android.vpn.api.ApiConfig;
import com.cyvano.android.vpn.api.ApiConstants;
import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.model.Refresh;

import java.util.Locale;

import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Builds the request that refreshes the token from the stored refresh token. It is applied to
 * each tick of the login poll.
 */
public class RefreshRequestBuilder implements Func1<Long, Observable<Request>> {

    private final CachedApiConfig requestInfoSource;
    private final AuthStore sessionStore;

    public RefreshRequestBuilder(
            CachedApiConfig requestInfoSource,
            AuthStore sessionStore) {
        this.requestInfoSource = requestInfoSource;
        this.sessionStore = sessionStore;
    }

    @Override
    public Observable<Request> call(final Long aLong) {
        Observable<Request> retval;

        // The request is built inside map, so the config and the refresh token are read each time
        // the returned observable emits, not when call() returns.
        retval = requestInfoSource.getConfigObservable()
                .map(new Func1<ApiConfig, Request>() {
                    @Override
                    public Request call(ApiConfig requestInfo) {

                        // Add the api_key to the base url:
                        String baseUrl = String.format(
                                Locale.US,
                                requestInfo.getBaseUrl(),
                                requestInfo.getApiKey());

                        Refresh refreshRequest = new Refresh();
                        refreshRequest.setClient(requestInfo.getAppVersion());
                        refreshRequest.setOs(String.valueOf(Build.VERSION.SDK_INT));
                        // Reads the refresh token as it is stored now. After a refresh,
                        // LoginResponseHandler has already saved the new token, and the next tick
                        // sends that one.
                        refreshRequest.setRefreshToken(sessionStore.getRefreshToken());

                        try {
                            String json = LoganSquare.serialize(refreshRequest);
                            RequestBody body = RequestBody.create(ApiConstants.JSON_MEDIA_TYPE, json);

                            // Build the POST request:
                            Request request = new Request.Builder()
                                    .url(baseUrl)
                                    .post(body)
                                    .build();
                            return request;
                        } catch (Throwable throwable) {
                            // LoganSquare.serialize can throw a checked IOException.
                            // Exceptions.propagate wraps it in an unchecked exception, so the map
                            // operator sends it downstream as onError.
                            throw Exceptions.propagate(throwable);
                        }

                    }
                });

        return retval;

    }
}
