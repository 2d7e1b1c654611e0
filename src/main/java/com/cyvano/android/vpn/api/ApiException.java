/*
 * Throwable that carries the parsed error body of a failed API response; getReason reads the
 * reason straight from that object.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.model.ResponseError;

public class ApiException extends Throwable {
    private ResponseError responseError;

    public ApiException(ResponseError responseError) {
        this.responseError = responseError;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    /**
     * A null responseError makes this throw NullPointerException.
     */
    public String getReason() {
        return responseError.getReason();
    }
}
