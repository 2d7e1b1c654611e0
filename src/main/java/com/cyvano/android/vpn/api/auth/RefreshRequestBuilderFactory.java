/*
 * Supplies RefreshRequestBuilder instances for Dagger. It keeps a provider for the cached API
 * config and one for the auth store. Each get() call reads both providers and creates a new
 * builder from them.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.CachedApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshRequestBuilderFactory implements Factory<RefreshRequestBuilder> {
    private final Provider<CachedApiConfig> requestInfoSourceProvider;

    private final Provider<AuthStore> sessionStoreProvider;

    public RefreshRequestBuilderFactory(
            Provider<CachedApiConfig> requestInfoSourceProvider,
            Provider<AuthStore> sessionStoreProvider) {
        // These null checks run only when the JVM has assertions enabled. Without them, a null
        // provider is stored and fails only later, when get() calls it.
        assert requestInfoSourceProvider != null;
        this.requestInfoSourceProvider = requestInfoSourceProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public RefreshRequestBuilder get() {
        // The config source comes first and the session store second. This matches the
        // two-argument RefreshRequestBuilder constructor.
        return new RefreshRequestBuilder(requestInfoSourceProvider.get(), sessionStoreProvider.get());
    }

    public static Factory<RefreshRequestBuilder> create(
            Provider<CachedApiConfig> requestInfoSourceProvider,
            Provider<AuthStore> sessionStoreProvider) {
        return new RefreshRequestBuilderFactory(requestInfoSourceProvider, sessionStoreProvider);
    }
}
