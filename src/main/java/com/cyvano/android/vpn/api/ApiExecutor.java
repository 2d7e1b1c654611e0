/*
 * Runs API requests through a fixed chain. Each emitted Request is sent by an HttpCall or an
 * AuthenticatedHttpCall, and a ResponseErrorHandler turns non-200 responses into errors.
 * ResponseStreamMapper then turns what remains into the body's byte stream. Both call steps use
 * map because they already return Observables; the final flatMap flattens the result to
 * Observable<InputStream>. The two methods differ only in which call object sends the request.
 */
package com.cyvano.android.vpn.api;

import java.io.InputStream;

import okhttp3.Request;

import rx.Observable;

public class ApiExecutor {
    private final HttpCall httpCall;
    private final AuthenticatedHttpCall authHttpCall;
    private final ResponseStreamMapper streamMapper;

    public ApiExecutor(HttpCall httpCall,
                       AuthenticatedHttpCall authHttpCall,
                       ResponseStreamMapper streamMapper) {
        this.httpCall = httpCall;
        this.authHttpCall = authHttpCall;
        this.streamMapper = streamMapper;
    }

    public Observable<InputStream> executeStream(Observable<Request> request,
                                          ResponseErrorHandler errorHandler) {
        return request
                .map(httpCall)
                .map(errorHandler)
                .flatMap(streamMapper);
    }

    public Observable<InputStream> executeAuthStream(Observable<Request> request,
                                              ResponseErrorHandler errorHandler) {
        return request
                .map(authHttpCall)
                .map(errorHandler)
                .flatMap(streamMapper);
    }
}
