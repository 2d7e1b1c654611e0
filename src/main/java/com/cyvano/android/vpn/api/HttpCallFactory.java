/*
 * Dagger factory that pairs an OkHttpClient with a NetworkMonitor to build the unauthenticated
 * HttpCall.
 */
package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds a new HttpCall from the current provider values on every get or createHttpCall.
 */
public final class HttpCallFactory implements Factory<HttpCall> {
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<NetworkMonitor> networkStatusProvider;

  @Override
  public HttpCall get() {
    return createHttpCall();
  }

  public HttpCallFactory(Provider<OkHttpClient> clientProvider,
      Provider<NetworkMonitor> networkStatusProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise a null is
    // stored and fails later, in createHttpCall.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
  }

  public HttpCall createHttpCall() {
    // Both providers are queried on each call, so sharing of the client and monitor depends on how
    // those providers are scoped.
    return new HttpCall(
        clientProvider.get(), networkStatusProvider.get()
    );
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<HttpCall>.
   */
  public static Factory<HttpCall> create(Provider<OkHttpClient> clientProvider,
      Provider<NetworkMonitor> networkStatusProvider) {
    return new HttpCallFactory(clientProvider, networkStatusProvider);
  }
}
