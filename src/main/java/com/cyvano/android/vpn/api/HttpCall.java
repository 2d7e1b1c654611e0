package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.cyvano.android.vpn.api.network.NetworkUnavailableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Func1;
import rx.Observable;

import timber.log.Timber;

/**
 * Sends each request with a JSON content type, unless the network monitor reports no connection.
 */
public class HttpCall implements Func1<Request, Observable<Response>> {
    private final OkHttpClient client;
    private final NetworkMonitor networkStatus;

    public HttpCall(OkHttpClient client,
                    NetworkMonitor networkStatus) {
        this.client = client;
        this.networkStatus = networkStatus;
    }

    @Override
    public Observable<Response> call(Request request) {
        return execute(addJsonContentType(request));
    }

    /**
     * The HTTP request runs synchronously here, on the calling thread, when call is invoked, not when
     * the result is later used.
     */
    protected Observable<Response> execute(Request request) {
        logRequest(request);

        final Observable<Response> observable;

        // network state 2 means there is no connection
        if (networkStatus.getNetworkState() == 2) {
            observable = Observable.error(new NetworkUnavailableException());
        } else {
            // The network check comes first, so no call is made while state 2 is reported.
            final Call call = client.newCall(request);
            Response response = null;
            IOException failure = null;

            try {
                // On IOException, response stays null and the call reports no network, caused by
                // that IOException.
                response = call.execute();
            } catch (IOException e) {
                Timber.e(e.getMessage());
                failure = e;
            }

            observable = response != null ? Observable.just(response) : Observable.<Response>error(new NetworkUnavailableException(failure));
        }

        return observable;
    }

    private void logRequest(Request request) {
        Timber.d(request.toString());

        if (request.body() != null) {
            Timber.d(request.body().toString());
        }
    }

    protected Request addJsonContentType(Request request) {
        return request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .build();
    }
}
