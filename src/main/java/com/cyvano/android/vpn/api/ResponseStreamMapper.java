package com.cyvano.android.vpn.api;

import java.io.InputStream;

import okhttp3.Response;

import rx.b.e;
import rx.e_2;

public class ResponseStreamMapper implements e<e_2<Response>, e_2<InputStream>> {

    /**
     * Expects a non-null response with a body. Nothing here closes the returned stream.
     */
    public static InputStream toStream(Response response) {
        return response.body().byteStream();
    }

    @Override
    public e_2<InputStream> a(e_2<Response> observable) {
        return observable.d(new e<Response, InputStream>() {
            @Override
            public InputStream a(Response response) {
                return ResponseStreamMapper.toStream(response);
            }
        });
    }
}
