package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.model.ResponseError;

import okhttp3.Response;

import rx.b.e;
import rx.e_2;

public abstract class ResponseErrorHandler implements e<e_2<Response>, e_2<Response>> {

    @Override
    public e_2<Response> a(e_2<Response> observable) {
        // Any status other than exactly 200, including other 2xx codes, has its body parsed as a
        // ResponseError. That error is then emitted as the subclass's throwable.
        return observable
                .b(response ->
                        response.code() != 200
                                ? e_2.a(ResponseStreamMapper.toStream(response))
                                .b(new JsonParser<>(ResponseError.class))
                                .b(responseError -> e_2.a(toThrowable(responseError)))
                                : e_2.a(response));
    }

    public abstract Throwable toThrowable(ResponseError responseError);
}
