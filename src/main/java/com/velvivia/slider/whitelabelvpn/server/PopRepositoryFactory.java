package com.velvivia.slider.whitelabelvpn.server;

import a.a.b_2;
import b.a.a_2;

/**
 * Creates {@link PopRepository} instances from a {@link ServerRepository} provider.
 */
public final class PopRepositoryFactory implements b_2 {
  private final a_2<ServerRepository> serverRepositoryProvider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * The null check is an assert, so it only runs when assertions are enabled.
   */
  public PopRepositoryFactory(a_2<ServerRepository> serverRepositoryProvider) {
    assert serverRepositoryProvider != null;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Builds a new PopRepository, with its own single-thread executor, on every call.
   */
  public PopRepository get() {
    return new PopRepository(serverRepositoryProvider.b());
  }

  public static b_2<PopRepository> create(a_2<ServerRepository> serverRepositoryProvider) {
    return new PopRepositoryFactory(serverRepositoryProvider);
  }
}
