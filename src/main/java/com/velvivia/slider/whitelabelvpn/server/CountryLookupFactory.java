package com.velvivia.slider.whitelabelvpn.server;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link CountryLookup} instances from a {@link ServerRepository} provider.
 */
public final class CountryLookupFactory implements Factory<CountryLookup> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  /**
   * The null check is an assert, so it only runs when assertions are enabled.
   */
  public CountryLookupFactory(Provider<ServerRepository> serverRepositoryProvider) {
    assert serverRepositoryProvider != null;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Builds a new CountryLookup on every call.
   */
  public CountryLookup get() {
    return new CountryLookup(serverRepositoryProvider.get());
  }

  public static Factory<CountryLookup> create(Provider<ServerRepository> serverRepositoryProvider) {
    return new CountryLookupFactory(serverRepositoryProvider);
  }
}
