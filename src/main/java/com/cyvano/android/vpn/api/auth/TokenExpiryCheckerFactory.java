/*
 * Supplies TokenExpiryChecker instances for Dagger. Each get() call creates a new checker around
 * whatever auth store the provider returns at that moment.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.AuthStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenExpiryCheckerFactory implements Factory<TokenExpiryChecker> {
    private final Provider<AuthStore> sessionStoreProvider;

    public TokenExpiryCheckerFactory(Provider<AuthStore> sessionStoreProvider) {
        // This check takes effect only when assertions are enabled.
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public TokenExpiryChecker get() {
        return new TokenExpiryChecker(sessionStoreProvider.get());
    }

    public static Factory<TokenExpiryChecker> create(Provider<AuthStore> sessionStoreProvider) {
        return new TokenExpiryCheckerFactory(sessionStoreProvider);
    }
}
