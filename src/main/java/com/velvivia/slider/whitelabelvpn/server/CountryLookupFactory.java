package com.velvivia.slider.whitelabelvpn.server;

import a.a.b_2;
import b.a.a_2;

/**
 * Creates {@link CountryLookup} instances from a {@link ServerRepository} provider.
 */
public final class CountryLookupFactory implements b_2 {
  private final a_2<ServerRepository> serverRepositoryProvider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * The null check is an assert, so it only runs when assertions are enabled.
   */
  public CountryLookupFactory(a_2<ServerRepository> serverRepositoryProvider) {
    assert serverRepositoryProvider != null;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Builds a new CountryLookup on every call, and b() returns the same.
   */
  public CountryLookup get() {
    return new CountryLookup(serverRepositoryProvider.b());
  }

  public static b_2<CountryLookup> create(a_2<ServerRepository> serverRepositoryProvider) {
    return new CountryLookupFactory(serverRepositoryProvider);
  }
}
