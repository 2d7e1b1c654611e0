/*
 * Supplies ConnectionRequestFactory instances for dependency injection. It keeps one Provider per
 * constructor argument, and on each get() it asks all three for their current values and calls the
 * package-private constructor. The static create builds a new instance of this factory.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionRequestFactoryProvider implements Factory<ConnectionRequestFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<BootPreferences> preferencesProvider;

    private final Provider<CredentialStore> credentialStoreProvider;

    public ConnectionRequestFactoryProvider(
            Provider<Context> contextProvider,
            Provider<BootPreferences> preferencesProvider,
            Provider<CredentialStore> credentialStoreProvider) {
        // These assert statements reject a null provider only when Java assertions are enabled.
        // Otherwise a null shows up as a NullPointerException at the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
    }

    @Override
    public ConnectionRequestFactory get() {
        // Each call builds a new ConnectionRequestFactory from fresh provider values; no instance
        // is cached here.
        return new ConnectionRequestFactory(
                contextProvider.get(), 
                preferencesProvider.get(), 
                credentialStoreProvider.get());
    }

    public static Factory<ConnectionRequestFactory> create(
            Provider<Context> contextProvider,
            Provider<BootPreferences> preferencesProvider,
            Provider<CredentialStore> credentialStoreProvider) {
        return new ConnectionRequestFactoryProvider(contextProvider, preferencesProvider, credentialStoreProvider);
    }
}
