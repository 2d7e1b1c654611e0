package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import a.a.b_2;
import b.a.a_2;
import okhttp3.OkHttpClient;

/**
 * Builds a new AuthenticatedHttpCall from the current provider values each time b or createCall
 * runs.
 */
public final class AuthenticatedHttpCallFactory implements b_2 {
  private final a.a_2<AuthenticatedHttpCall> authCallProvider;
  private final a_2<OkHttpClient> clientProvider;
  private final a_2<AuthStore> authStoreProvider;
  private final a_2<NetworkMonitor> networkStatusProvider;

  @Override
  public Object b() {
    return createCall();
  }

  public AuthenticatedHttpCallFactory(
      a.a_2<AuthenticatedHttpCall> authCallProvider,
      a_2<OkHttpClient> clientProvider,
      a_2<AuthStore> authStoreProvider,
      a_2<NetworkMonitor> networkStatusProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails later, in
    // createCall.
    assert authCallProvider != null;
    this.authCallProvider = authCallProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert authStoreProvider != null;
    this.authStoreProvider = authStoreProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
  }

  public AuthenticatedHttpCall createCall() {
    // A fresh instance is built on every call, then passed with authCallProvider to a.a.c_2.a,
    // whose result is returned.
    return a.a.c_2.a(
        authCallProvider,
        new AuthenticatedHttpCall(
            clientProvider.b(), authStoreProvider.b(), networkStatusProvider.b())
    );
  }

  /**
   * Each call returns a new factory around the given providers.
   */
  public static b_2<AuthenticatedHttpCall> create(
      a.a_2<AuthenticatedHttpCall> authCallProvider,
      a_2<OkHttpClient> clientProvider,
      a_2<AuthStore> authStoreProvider,
      a_2<NetworkMonitor> networkStatusProvider) {
    return new AuthenticatedHttpCallFactory(
        authCallProvider, clientProvider, authStoreProvider, networkStatusProvider);
  }
}
