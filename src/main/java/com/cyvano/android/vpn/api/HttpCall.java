package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.cyvano.android.vpn.api.network.NetworkUnavailableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.b.e;
import rx.e_2;

import d.a.a_2;

/**
 * Sends each request with a JSON content type, unless the network monitor reports no connection.
 */
public class HttpCall implements e<Request, e_2<Response>> {
    private final OkHttpClient client;
    private final NetworkMonitor networkStatus;

    public HttpCall(OkHttpClient client,
                    NetworkMonitor networkStatus) {
        this.client = client;
        this.networkStatus = networkStatus;
    }

    @Override
    public e_2<Response> a(Request request) {
        return execute(addJsonContentType(request));
    }

    /**
     * The HTTP request runs synchronously here, on the calling thread, when a is invoked, not when
     * the result is later used.
     */
    protected e_2<Response> execute(Request request) {
        logRequest(request);

        final e_2<Response> observable;

        // network state 2 means there is no connection
        if (networkStatus.getNetworkState() == 2) {
            observable = e_2.a(new NetworkUnavailableException());
        } else {
            // The network check comes first, so no call is made while state 2 is reported.
            final Call call = client.newCall(request);
            Response response = null;

            try {
                // On IOException, response stays null, and that null is what gets passed to e_2.a.
                response = call.execute();
            } catch (IOException e) {
                a_2.b(e.getMessage());
            }

            observable = e_2.a(response);
        }

        return observable;
    }

    private void logRequest(Request request) {
        a_2.a(request.toString());

        if (request.d() != null) {
            a_2.a(request.d().toString());
        }
    }

    protected Request addJsonContentType(Request request) {
        return request.newBuilder()
                .b("Content-Type", "application/json")
                .build();
    }
}
