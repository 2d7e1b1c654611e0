/*
 * Turns an API error response into a login-specific exception and logs its code and reason. The
 * overridden toThrowable defers to logAndCreateError, so both entry points log once and return the
 * same LoginException type.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.ApiException;
import com.cyvano.android.vpn.api.ResponseErrorHandler;
import com.cyvano.android.vpn.api.model.ResponseError;

import logging.log.AppLogger;

public class LoginErrorMapper extends ResponseErrorHandler {
    @Override
    public Throwable toThrowable(ResponseError error) {
        return logAndCreateError(error);
    }

    /**
     * Returns a new LoginException that wraps the given response. Callers that need the
     * ApiException type can call this method directly instead of toThrowable.
     */
    public ApiException logAndCreateError(ResponseError error) {
        AppLogger.error("code: %d, reason: %s", error.getCode(), error.getReason());
        return new LoginException(error);
    }

    public static class LoginException extends ApiException {

        public LoginException(ResponseError errorResponse) {
            super(errorResponse);
        }

    }
}
