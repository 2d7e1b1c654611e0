/*
 * Dagger factory that builds a ServerRepository from a remote source and a server cache.
 */
package com.velvivia.slider.whitelabelvpn.server;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ServerRepository} instances from the remote source and cache providers.
 */
public final class ServerRepositoryFactory implements Factory<ServerRepository> {
  private final Provider<ServerRemoteSource> serverRemoteSourceProvider;
  private final Provider<ServerCache> serverCacheProvider;

  public ServerRepositoryFactory(Provider<ServerRemoteSource> serverRemoteSourceProvider,
      Provider<ServerCache> serverCacheProvider) {
    // Null checks only take effect with assertions enabled.
    assert serverRemoteSourceProvider != null;
    this.serverRemoteSourceProvider = serverRemoteSourceProvider;
    assert serverCacheProvider != null;
    this.serverCacheProvider = serverCacheProvider;
  }

  /**
   * Makes a new repository per call; whether its cache is the same object the remote source saves
   * into depends on how serverCacheProvider is bound.
   */
  public ServerRepository get() {
    return new ServerRepository(
        serverRemoteSourceProvider.get(), serverCacheProvider.get());
  }

  public static Factory<ServerRepository> create(Provider<ServerRemoteSource> serverRemoteSourceProvider,
      Provider<ServerCache> serverCacheProvider) {
    return new ServerRepositoryFactory(serverRemoteSourceProvider, serverCacheProvider);
  }
}
