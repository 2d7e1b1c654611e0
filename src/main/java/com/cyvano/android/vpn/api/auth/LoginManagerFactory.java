/*
 * Builds LoginManager instances for Dagger from seven providers, one for each constructor
 * argument. The providers are stored as passed in, and nothing is resolved until get() is called.
 * get() then reads each provider once, in the order the LoginManager constructor expects its
 * arguments, and returns the new manager. The static create method only wraps the constructor.
 */
package com.cyvano.android.vpn.api.auth;

import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.network.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<LoginManager> {
    /**
     * The provider fields hold suppliers rather than the objects themselves, so each dependency is
     * resolved at get() time instead of when the factory is built.
     */
    private final Provider<ApiExecutor> apiClientProvider;

    private final Provider<LoginResponseHandler> loginResponseHandlerProvider;

    private final Provider<LoginErrorMapper> errorMapperProvider;

    private final Provider<TokenExpiryChecker> expiryCheckerProvider;

    private final Provider<RefreshRequestBuilder> refreshRequestBuilderProvider;

    private final Provider<CachedApiConfig> requestInfoSourceProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    public LoginManagerFactory(Provider<ApiExecutor> apiClientProvider,
                               Provider<LoginResponseHandler> loginResponseHandlerProvider,
                               Provider<LoginErrorMapper> errorMapperProvider,
                               Provider<TokenExpiryChecker> expiryCheckerProvider,
                               Provider<RefreshRequestBuilder> refreshRequestBuilderProvider,
                               Provider<CachedApiConfig> requestInfoSourceProvider,
                               Provider<NetworkMonitor> networkMonitorProvider) {
        // These checks run only when assertions are enabled. Without them, a null provider passes
        // through here and fails later with a NullPointerException inside get().
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert loginResponseHandlerProvider != null;
        this.loginResponseHandlerProvider = loginResponseHandlerProvider;
        assert errorMapperProvider != null;
        this.errorMapperProvider = errorMapperProvider;
        assert expiryCheckerProvider != null;
        this.expiryCheckerProvider = expiryCheckerProvider;
        assert refreshRequestBuilderProvider != null;
        this.refreshRequestBuilderProvider = refreshRequestBuilderProvider;
        assert requestInfoSourceProvider != null;
        this.requestInfoSourceProvider = requestInfoSourceProvider;
        assert networkMonitorProvider != null;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    /**
     * Builds a new LoginManager on every call. The LoginManager constructor calls
     * startPollIfNeeded, so each manager made while the stored token is still valid starts its own
     * one-minute refresh poll. Calling get() twice can therefore leave two polls running.
     */
    @Override
    public LoginManager get() {
        // The argument order must match the LoginManager constructor: API client, response
        // handler, error mapper, expiry checker, refresh builder, config source, network monitor.
        // Several of these have distinct types, so swapping two of them would fail to compile.
        return new LoginManager(apiClientProvider.get(),
                loginResponseHandlerProvider.get(),
                errorMapperProvider.get(),
                expiryCheckerProvider.get(),
                refreshRequestBuilderProvider.get(),
                requestInfoSourceProvider.get(),
                networkMonitorProvider.get());
    }

    /**
     * Static entry point that simply forwards all seven providers to the constructor, so the
     * constructor's assertion checks apply here too.
     */
    public static Factory<LoginManager> create(
            Provider<ApiExecutor> apiClientProvider,
            Provider<LoginResponseHandler> loginResponseHandlerProvider,
            Provider<LoginErrorMapper> errorMapperProvider,
            Provider<TokenExpiryChecker> expiryCheckerProvider,
            Provider<RefreshRequestBuilder> refreshRequestBuilderProvider,
            Provider<CachedApiConfig> requestInfoSourceProvider,
            Provider<NetworkMonitor> networkMonitorProvider) {

        return new LoginManagerFactory(
                apiClientProvider,
                loginResponseHandlerProvider,
                errorMapperProvider,
                expiryCheckerProvider,
                refreshRequestBuilderProvider,
                requestInfoSourceProvider,
                networkMonitorProvider);
    }
}
