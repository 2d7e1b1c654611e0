package com.velvivia.slider.whitelabelvpn.server;

import a.a.b_2;
import b.a.a_2;

import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.error.ResponseErrorMapper;

/**
 * Creates {@link ServerRemoteSource} instances from the API and cache providers.
 */
public final class ServerRemoteSourceFactory implements b_2 {
  private final a_2<CachedApiConfig> vpnApiProvider;
  private final a_2<ApiExecutor> vpnApiServiceProvider;
  private final a_2<ResponseErrorMapper> apiRequestorProvider;
  private final a_2<ServerCache> serverCacheProvider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each null check is an assert, so it only runs when assertions are enabled.
   */
  public ServerRemoteSourceFactory(a_2<CachedApiConfig> vpnApiProvider,
      a_2<ApiExecutor> vpnApiServiceProvider,
      a_2<ResponseErrorMapper> apiRequestorProvider,
      a_2<ServerCache> serverCacheProvider) {
    assert vpnApiProvider != null;
    this.vpnApiProvider = vpnApiProvider;
    assert vpnApiServiceProvider != null;
    this.vpnApiServiceProvider = vpnApiServiceProvider;
    assert apiRequestorProvider != null;
    this.apiRequestorProvider = apiRequestorProvider;
    assert serverCacheProvider != null;
    this.serverCacheProvider = serverCacheProvider;
  }

  /**
   * Builds a new ServerRemoteSource on every call, each with its own single-thread executor. The
   * one-request-at-a-time limit therefore holds per instance, not across instances. If this
   * ServerCache provider differs from the one given to ServerRepository, fetched lists land in a
   * cache that repository does not read.
   */
  public ServerRemoteSource get() {
    return new ServerRemoteSource(
        vpnApiProvider.b(),
        vpnApiServiceProvider.b(),
        apiRequestorProvider.b(),
        serverCacheProvider.b());
  }

  public static b_2<ServerRemoteSource> create(a_2<CachedApiConfig> vpnApiProvider,
      a_2<ApiExecutor> vpnApiServiceProvider,
      a_2<ResponseErrorMapper> apiRequestorProvider,
      a_2<ServerCache> serverCacheProvider) {
    return new ServerRemoteSourceFactory(
        vpnApiProvider, vpnApiServiceProvider, apiRequestorProvider, serverCacheProvider);
  }
}
