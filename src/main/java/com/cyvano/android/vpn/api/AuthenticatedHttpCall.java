/*
 * HttpCall that also sends a bearer token. call first adds the JSON content type, then adds an
 * Authorization header built from the store's current access token, and hands the result to the
 * inherited execute.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class AuthenticatedHttpCall extends HttpCall {
    private final AuthStore authStore;

    public AuthenticatedHttpCall(OkHttpClient client,
                                 AuthStore authStore,
                                 NetworkMonitor networkStatus) {
        super(client, networkStatus);
        this.authStore = authStore;
    }

    @Override
    public Observable<Response> call(Request request) {
        return execute(addAuthorization(addJsonContentType(request)));
    }

    protected Request addAuthorization(Request request) {
        // The token is read fresh for each request, so a newly stored token is used by the next
        // call. A null token produces the text "Bearer null".
        final String authString = "Bearer " + authStore.getAccessToken();

        return request.newBuilder()
                .addHeader("Authorization", authString)
                .build();
    }
}
