/*
 * Maps each Response in an Observable to its body's byte stream. The static toStream is also used
 * by ResponseErrorHandler to read error bodies.
 */
package com.cyvano.android.vpn.api;

import java.io.InputStream;

import okhttp3.Response;

import rx.functions.Func1;
import rx.Observable;

public class ResponseStreamMapper implements Func1<Observable<Response>, Observable<InputStream>> {

    public static InputStream toStream(Response response) {
        // Reading the returned stream consumes the response body.
        return response.body().byteStream();
    }

    @Override
    public Observable<InputStream> call(Observable<Response> observable) {
        return observable.map(new Func1<Response, InputStream>() {
            @Override
            public InputStream call(Response response) {
                return ResponseStreamMapper.toStream(response);
            }
        });
    }
}
