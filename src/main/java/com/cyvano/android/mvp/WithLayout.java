/*
 * Inherited runtime annotation giving the layout id the delegates inflate; they throw without it.
 */
package com.cyvano.android.mvp;

import android.support.annotation.Keep;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(value= RetentionPolicy.RUNTIME)
@Keep
public @interface WithLayout {
    int value();
}
