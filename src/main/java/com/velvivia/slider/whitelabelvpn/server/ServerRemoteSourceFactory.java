/*
 * Dagger factory that builds a ServerRemoteSource from four providers: API config, API executor,
 * error mapper and server cache.
 */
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
  private final Provider<CachedApiConfig> cachedApiConfigProvider;
  private final Provider<ApiExecutor> apiExecutorProvider;
  private final Provider<ResponseErrorMapper> errorMapperProvider;
  private final Provider<ServerCache> serverCacheProvider;

  public ServerRemoteSourceFactory(Provider<CachedApiConfig> cachedApiConfigProvider,
      Provider<ApiExecutor> apiExecutorProvider,
      Provider<ResponseErrorMapper> errorMapperProvider,
      Provider<ServerCache> serverCacheProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException in get().
    assert cachedApiConfigProvider != null;
    this.cachedApiConfigProvider = cachedApiConfigProvider;
    assert apiExecutorProvider != null;
    this.apiExecutorProvider = apiExecutorProvider;
    assert errorMapperProvider != null;
    this.errorMapperProvider = errorMapperProvider;
    assert serverCacheProvider != null;
    this.serverCacheProvider = serverCacheProvider;
  }

  /**
   * Calls each provider once, in constructor parameter order, on every get(); the ServerCache used
   * here is whatever serverCacheProvider returns, so sharing it with ServerRepository depends on
   * that provider's binding.
   */
  public ServerRemoteSource get() {
    return new ServerRemoteSource(
        cachedApiConfigProvider.get(),
        apiExecutorProvider.get(),
        errorMapperProvider.get(),
        serverCacheProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<ServerRemoteSource> create(Provider<CachedApiConfig> cachedApiConfigProvider,
      Provider<ApiExecutor> apiExecutorProvider,
      Provider<ResponseErrorMapper> errorMapperProvider,
      Provider<ServerCache> serverCacheProvider) {
    return new ServerRemoteSourceFactory(
        cachedApiConfigProvider, apiExecutorProvider, errorMapperProvider, serverCacheProvider);
  }
}
