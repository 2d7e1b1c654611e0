/*
 * Checks that HttpCall reports both an offline network state and a refused connection as
 * NetworkUnavailableException. callError builds an HttpCall whose state supplier always returns
 * the given value, subscribes, asserts that no response came and returns the first error; get(0)
 * throws if no error was emitted, so a call that never fails also fails the test.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkUnavailableException;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpCallTest {

    private static Throwable callError(OkHttpClient client, int networkState, String url) {
        TestSubscriber<Response> subscriber = new TestSubscriber<>();
        new HttpCall(client, () -> networkState).call(new Request.Builder().url(url).build()).subscribe(subscriber);
        subscriber.assertNoValues();
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void noNetworkReportsNetworkUnavailableWithoutSending() {
        // Counts requests that reach OkHttp's interceptor chain; a count of 0 shows that state 2
        // fails the call before anything is sent.
        AtomicInteger sent = new AtomicInteger();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    sent.incrementAndGet();
                    return chain.proceed(chain.request());
                })
                .build();

        assertTrue(callError(client, 2, "http://127.0.0.1:9/") instanceof NetworkUnavailableException);
        assertEquals(0, sent.get());
    }

    @Test
    public void unreachableServerReportsNetworkUnavailable() throws Exception {
        int port;
        // Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
        // so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }

        Throwable error = callError(new OkHttpClient(), 1, "http://127.0.0.1:" + port + "/");

        assertTrue(error instanceof NetworkUnavailableException);
        assertTrue(error.getCause() instanceof java.io.IOException);
    }
}
