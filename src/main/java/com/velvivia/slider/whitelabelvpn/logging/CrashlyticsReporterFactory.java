/*
 * Dagger factory that builds a new CrashlyticsReporter on every get call, pulling the preferences,
 * token checker and context from their providers at that moment. The static create method is only
 * a shorthand for the constructor.
 */
package com.velvivia.slider.whitelabelvpn.logging;

import android.content.Context;

import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashlyticsReporterFactory implements Factory<CrashlyticsReporter> {

    private final Provider<VpnPreferences> accountInfoProvider;
    private final Provider<TokenExpiryChecker> sessionProvider;
    private final Provider<Context> contextProvider;

    public CrashlyticsReporterFactory(Provider<VpnPreferences> accountInfoProvider,
                                      Provider<TokenExpiryChecker> sessionProvider,
                                      Provider<Context> contextProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider first fails with a NullPointerException inside get.
        assert accountInfoProvider != null;
        this.accountInfoProvider = accountInfoProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CrashlyticsReporter get() {
        // Each call asks all three providers again, so the reporter gets whatever instances they
        // return at that time.
        return new CrashlyticsReporter(accountInfoProvider.get(),
                sessionProvider.get(),
                contextProvider.get());
    }

    public static Factory<CrashlyticsReporter> create(
            Provider<VpnPreferences> accountInfoProvider,
            Provider<TokenExpiryChecker> sessionProvider,
            Provider<Context> contextProvider) {
        return new CrashlyticsReporterFactory(
                accountInfoProvider, sessionProvider, contextProvider);
    }
}
