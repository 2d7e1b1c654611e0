/*
 * Dagger factory that builds a PopRepository from whatever ServerRepository its provider returns.
 */
package com.velvivia.slider.whitelabelvpn.server;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link PopRepository} instances from a {@link ServerRepository} provider.
 */
public final class PopRepositoryFactory implements Factory<PopRepository> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  public PopRepositoryFactory(Provider<ServerRepository> serverRepositoryProvider) {
    assert serverRepositoryProvider != null;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Makes a new PopRepository on every call, each with its own one-thread scheduler, so separate
   * instances do not queue their pop requests behind one another.
   */
  public PopRepository get() {
    return new PopRepository(serverRepositoryProvider.get());
  }

  public static Factory<PopRepository> create(Provider<ServerRepository> serverRepositoryProvider) {
    return new PopRepositoryFactory(serverRepositoryProvider);
  }
}
