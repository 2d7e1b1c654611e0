package com.cyvano.android.vpn.api;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import a.a.b_2;
import b.a.a_2;
import okhttp3.OkHttpClient;

/**
 * Builds a new HttpCall from the current provider values on every b or createHttpCall.
 */
public final class HttpCallFactory implements b_2 {
  private final a_2<OkHttpClient> clientProvider;
  private final a_2<NetworkMonitor> networkStatusProvider;

  @Override
  public Object b() {
    return createHttpCall();
  }

  public HttpCallFactory(a_2<OkHttpClient> clientProvider,
      a_2<NetworkMonitor> networkStatusProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails in
    // createHttpCall.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
  }

  public HttpCall createHttpCall() {
    return new HttpCall(
        clientProvider.b(), networkStatusProvider.b()
    );
  }

  public static b_2<HttpCall> create(a_2<OkHttpClient> clientProvider,
      a_2<NetworkMonitor> networkStatusProvider) {
    return new HttpCallFactory(clientProvider, networkStatusProvider);
  }
}
