/*
 * Func1 that parses a JSON input stream into the given model class with LoganSquare and emits it
 * as a single-item Observable. It suits flatMap, as ResponseErrorHandler uses it for ResponseError
 * bodies.
 */
package com.cyvano.android.vpn.api;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.InputStream;

import rx.functions.Func1;
import rx.Observable;
import rx.exceptions.Exceptions;

public class JsonParser<T> implements Func1<InputStream, Observable<T>> {
    private final Class<T> modelClass;

    public JsonParser(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public Observable<T> call(InputStream is) {
        T model = null;

        try {
            // Parsing runs synchronously, inside call.
            model = LoganSquare.parse(is, modelClass);
        } catch (Throwable throwable) {
            // Failures never reach the return. Whatever Exceptions.propagate returns for the throwable is thrown
            // instead.
            throw Exceptions.propagate(throwable);
        }

        return Observable.just(model);
    }
}
