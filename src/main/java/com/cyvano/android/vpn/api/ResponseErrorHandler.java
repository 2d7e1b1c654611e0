/*
 * Base class that turns failed HTTP responses into errors. Any response whose code is not exactly
 * 200 has its body parsed as a ResponseError, and the subclass's toThrowable result is emitted as
 * an error in place of the response.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.model.ResponseError;

import java.net.HttpURLConnection;

import okhttp3.Response;

import rx.functions.Func1;
import rx.Observable;

public abstract class ResponseErrorHandler implements Func1<Observable<Response>, Observable<Response>> {

    @Override
    public Observable<Response> call(Observable<Response> observable) {
        return observable
                .flatMap(response ->
                        response.code() != HttpURLConnection.HTTP_OK
                                ? Observable.just(ResponseStreamMapper.toStream(response))
                                .flatMap(new JsonParser<>(ResponseError.class))
                                .flatMap(responseError -> Observable.<Response>error(toThrowable(responseError)))
                                : Observable.just(response));
    }

    /**
     * Subclasses choose the throwable sent downstream, for example an ApiException wrapping the
     * error.
     */
    public abstract Throwable toThrowable(ResponseError responseError);
}
