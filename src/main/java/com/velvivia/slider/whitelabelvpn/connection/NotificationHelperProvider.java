/*
 * Builds a new NotificationHelper from the context provider on every get(). create wraps a
 * provider in a new factory, and the null assert runs only with assertions enabled.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationHelperProvider implements Factory<NotificationHelper> {
    private final Provider<Context> contextProvider;

    public NotificationHelperProvider(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationHelper get() {
        return new NotificationHelper(
                contextProvider.get());
    }

    public static Factory<NotificationHelper> create(Provider<Context> contextProvider) {
        return new NotificationHelperProvider(contextProvider);
    }
}
