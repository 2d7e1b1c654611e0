package com.cyvano.android.vpn.api;

import java.io.InputStream;

import okhttp3.Request;

import rx.e_2;

/**
 * Chains call, error handling and body streaming for plain or authenticated requests.
 */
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

    public e_2<InputStream> executeStream(e_2<Request> request,
                                          ResponseErrorHandler errorHandler) {
        // The error handler must come before streamMapper, so non-200 bodies become errors rather
        // than streams.
        return request
                .d(httpCall)
                .d(errorHandler)
                .b(streamMapper);
    }

    public e_2<InputStream> executeAuthStream(e_2<Request> request,
                                              ResponseErrorHandler errorHandler) {
        // Same chain as executeStream, but the request carries the bearer token.
        return request
                .d(authHttpCall)
                .d(errorHandler)
                .b(streamMapper);
    }
}
