package com.cyvano.android.vpn.api;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.InputStream;

import rx.b.e;
import rx.e_2;
import rx.exceptions.a_2;

public class JsonParser<T> implements e<InputStream, e_2<T>> {
    private final Class<T> modelClass;

    public JsonParser(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public e_2<T> a(InputStream is) {
        T model = null;

        try {
            model = LoganSquare.parse(is, modelClass);
        } catch (Throwable throwable) {
            // Failures never reach the return. Whatever a_2.a returns for the throwable is thrown
            // instead.
            throw a_2.a(throwable);
        }

        return e_2.a(model);
    }
}
