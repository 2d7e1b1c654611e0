package com.cyvano.android.vpn.api.error;

import com.cyvano.android.vpn.api.ApiException;
import com.cyvano.android.vpn.api.ResponseErrorHandler;
import com.cyvano.android.vpn.api.model.ResponseError;

import logging.log.AppLogger;

/**
 * Handles an error response converting it to a throwable
 */

public class ResponseErrorMapper extends ResponseErrorHandler {

    /**
     * Delegates so that a subclass overriding createException also changes what toThrowable
     * returns.
     */
    @Override
    public Throwable toThrowable(ResponseError responseError) {
        return createException(responseError);
    }

    /**
     * Translates response error to exception.
     *
     * @param responseError Error information from a response
     * @return Throwable exception
     */
    public ApiException createException(ResponseError responseError) {
        // Every mapped error is logged with its code and reason. A null responseError throws a
        // NullPointerException here, before any exception is built.
        AppLogger.log("code: %d, reason: %s", responseError.getCode(), responseError.getReason());
        return new ResponseErrorException(responseError);
    }

    /** Basic implementation that wraps the response error in an exception **/
    public static class ResponseErrorException extends ApiException {
        /**
         * Constructor
         *
         * @param responseError Response error obj
         */
        public ResponseErrorException(ResponseError responseError) {
            super(responseError);

        }
    }
}
