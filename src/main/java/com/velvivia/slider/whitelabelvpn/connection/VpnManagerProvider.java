/*
 * Dagger-style factory for VpnManager. It holds one Provider per constructor dependency, and on
 * each get() it asks every provider for its current value and passes the values to the
 * package-private constructor in the same order. The static create returns a new instance of this
 * factory. The null checks are assert statements, which run only when Java assertions are enabled;
 * otherwise a null provider surfaces as a NullPointerException at the first get().
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VpnManagerProvider implements Factory<VpnManager> {
    private final Provider<Context> contextProvider;

    private final Provider<BootPreferences> preferencesProvider;

    private final Provider<LocationStore> locationStoreProvider;

    private final Provider<ConnectionTimer> timerProvider;

    private final Provider<NotificationHelper> notifierProvider;

    private final Provider<ConnectionRequestFactory> requestFactoryProvider;

    public VpnManagerProvider(
            Provider<Context> contextProvider,
            Provider<BootPreferences> preferencesProvider,
            Provider<LocationStore> locationStoreProvider,
            Provider<ConnectionTimer> timerProvider,
            Provider<NotificationHelper> notifierProvider,
            Provider<ConnectionRequestFactory> requestFactoryProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert locationStoreProvider != null;
        this.locationStoreProvider = locationStoreProvider;
        assert timerProvider != null;
        this.timerProvider = timerProvider;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public VpnManager get() {
        // Each call constructs a separate VpnManager with its own subjects, listener list and
        // AndroidVpnClient. Only the static VpnThread scheduler is shared between them, so any
        // single-manager behaviour must come from whoever caches the result.
        return new VpnManager(
                contextProvider.get(), 
                preferencesProvider.get(), 
                locationStoreProvider.get(), 
                timerProvider.get(), 
                notifierProvider.get(), 
                requestFactoryProvider.get());
    }

    /**
     * Static entry point that wraps the six providers without calling any of them; they are first
     * read when get() runs.
     */
    public static Factory<VpnManager> create(
            Provider<Context> contextProvider,
            Provider<BootPreferences> preferencesProvider,
            Provider<LocationStore> locationStoreProvider,
            Provider<ConnectionTimer> timerProvider,
            Provider<NotificationHelper> notifierProvider,
            Provider<ConnectionRequestFactory> requestFactoryProvider) {
        return new VpnManagerProvider(contextProvider, preferencesProvider, locationStoreProvider, timerProvider, notifierProvider, requestFactoryProvider);
    }
}
