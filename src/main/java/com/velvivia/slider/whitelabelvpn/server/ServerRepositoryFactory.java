package com.velvivia.slider.whitelabelvpn.server;

import a.a.b_2;
import b.a.a_2;

/**
 * Creates {@link ServerRepository} instances from the remote source and cache providers.
 */
public final class ServerRepositoryFactory implements b_2 {
  private final a_2<ServerRemoteSource> serverRemoteSourceProvider;
  private final a_2<ServerCache> serverCacheProvider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * Both null checks are asserts, so they only run when assertions are enabled.
   */
  public ServerRepositoryFactory(a_2<ServerRemoteSource> serverRemoteSourceProvider,
      a_2<ServerCache> serverCacheProvider) {
    assert serverRemoteSourceProvider != null;
    this.serverRemoteSourceProvider = serverRemoteSourceProvider;
    assert serverCacheProvider != null;
    this.serverCacheProvider = serverCacheProvider;
  }

  /**
   * Builds a new ServerRepository on every call. If the two ServerCache providers give different
   * instances, remotely fetched lists are saved into a cache this repository never reads.
   */
  public ServerRepository get() {
    return new ServerRepository(
        serverRemoteSourceProvider.b(), serverCacheProvider.b());
  }

  public static b_2<ServerRepository> create(a_2<ServerRemoteSource> serverRemoteSourceProvider,
      a_2<ServerCache> serverCacheProvider) {
    return new ServerRepositoryFactory(serverRemoteSourceProvider, serverCacheProvider);
  }
}
