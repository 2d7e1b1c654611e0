package com.velvivia.slider.whitelabelvpn.server;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.error.ResponseErrorMapper;

/**
 * Creates {@link ServerRemoteSource} instances from the API and cache providers.
 */
public final class ServerRemoteSourceFactory implements Factory<ServerRemoteSource> {
  private final Provider<CachedApiConfig> vpnApiProvider;
  private final Provider<ApiExecutor> vpnApiServiceProvider;
  private final Provider<ResponseErrorMapper> apiRequestorProvider;
  private final Provider<ServerCache> serverCacheProvider;

  /**
   * Each null check is an assert, so it only runs when assertions are enabled.
   */
  public ServerRemoteSourceFactory(Provider<CachedApiConfig> vpnApiProvider,
      Provider<ApiExecutor> vpnApiServiceProvider,
      Provider<ResponseErrorMapper> apiRequestorProvider,
      Provider<ServerCache> serverCacheProvider) {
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
        vpnApiProvider.get(),
        vpnApiServiceProvider.get(),
        apiRequestorProvider.get(),
        serverCacheProvider.get());
  }

  public static Factory<ServerRemoteSource> create(Provider<CachedApiConfig> vpnApiProvider,
      Provider<ApiExecutor> vpnApiServiceProvider,
      Provider<ResponseErrorMapper> apiRequestorProvider,
      Provider<ServerCache> serverCacheProvider) {
    return new ServerRemoteSourceFactory(
        vpnApiProvider, vpnApiServiceProvider, apiRequestorProvider, serverCacheProvider);
  }
}
