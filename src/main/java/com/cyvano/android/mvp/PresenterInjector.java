/*
 * Runtime annotation, inherited by subclasses, that names the PresenterHolder class creating a
 * presenter.
 */
package com.cyvano.android.mvp;

import android.support.annotation.Keep;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(value= RetentionPolicy.RUNTIME)
@Keep
public @interface PresenterInjector {
    Class<? extends PresenterHolder> value();
}
