/*
 * Dagger factory for AuthenticatedHttpCall. Unlike ApiExecutorFactory and HttpCallFactory, it also
 * runs a MembersInjector over each instance after construction.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds a new AuthenticatedHttpCall from the current provider values each time get or createCall
 * runs.
 */
public final class AuthenticatedHttpCallFactory implements Factory<AuthenticatedHttpCall> {
  /**
   * Used on every built instance after its constructor has run.
   */
  private final dagger.MembersInjector<AuthenticatedHttpCall> membersInjector;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<AuthStore> authStoreProvider;
  private final Provider<NetworkMonitor> networkStatusProvider;

  @Override
  public AuthenticatedHttpCall get() {
    return createCall();
  }

  public AuthenticatedHttpCallFactory(
      dagger.MembersInjector<AuthenticatedHttpCall> membersInjector,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthStore> authStoreProvider,
      Provider<NetworkMonitor> networkStatusProvider) {
    // Null providers are caught only when assertions are enabled; otherwise the failure shows up
    // later, in createCall.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert authStoreProvider != null;
    this.authStoreProvider = authStoreProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * The client, store and monitor providers are queried anew each time, so sharing between calls
   * depends on how those providers are scoped.
   */
  public AuthenticatedHttpCall createCall() {
    // A fresh instance is built on every call, then passed with membersInjector to injectMembers,
    // whose result is returned.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new AuthenticatedHttpCall(
            clientProvider.get(), authStoreProvider.get(), networkStatusProvider.get())
    );
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<AuthenticatedHttpCall>.
   */
  public static Factory<AuthenticatedHttpCall> create(
      dagger.MembersInjector<AuthenticatedHttpCall> membersInjector,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthStore> authStoreProvider,
      Provider<NetworkMonitor> networkStatusProvider) {
    return new AuthenticatedHttpCallFactory(
        membersInjector, clientProvider, authStoreProvider, networkStatusProvider);
  }
}
