/*
 * Builds LoginResponseHandler instances for Dagger. It keeps one provider for the session store
 * and one for the user preferences. On each get() call it reads both providers and creates a new
 * handler.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.VpnPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginResponseHandlerFactory implements Factory<LoginResponseHandler> {
    private final Provider<AuthStore> sessionStoreProvider;

    private final Provider<VpnPreferences> userStoreProvider;

    public LoginResponseHandlerFactory(
            Provider<AuthStore> sessionStoreProvider,
            Provider<VpnPreferences> userStoreProvider) {
        // The null checks take effect only when assertions are enabled. Otherwise a missing
        // provider fails only later, when get() calls it.
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public LoginResponseHandler get() {
        // The session store comes first and the user preferences second. This matches the handler
        // constructor, which has the parameters in that order.
        return new LoginResponseHandler(sessionStoreProvider.get(), userStoreProvider.get());
    }

    public static Factory<LoginResponseHandler> create(
            Provider<AuthStore> sessionStoreProvider, Provider<VpnPreferences> userStoreProvider) {
        return new LoginResponseHandlerFactory(sessionStoreProvider, userStoreProvider);
    }
}
