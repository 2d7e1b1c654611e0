/*
 * Inherited runtime annotation naming the view interface that Presenter's constructor requires and
 * proxies with no-op methods.
 */
package com.cyvano.android.mvp;

import android.support.annotation.Keep;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(value= RetentionPolicy.RUNTIME)
@Keep
public @interface WithView {
    Class<? extends MvpView> value();
}
