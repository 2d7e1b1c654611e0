package com.cyvano.android.vpn.api;

import a.a.b_2;
import b.a.a_2;

/**
 * Each createCachedConfig call returns a new CachedApiConfig, so its cache is shared only by
 * holders of that instance.
 */
public final class CachedApiConfigFactory implements b_2 {
  private final a_2<ApiConfig> configProvider;

  @Override
  public Object b() {
    return createCachedConfig();
  }

  public CachedApiConfigFactory(
      a_2<ApiConfig> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public CachedApiConfig createCachedConfig() {
    return new CachedApiConfig(
        configProvider.b());
  }

  public static b_2<CachedApiConfig> create(a_2<ApiConfig> configProvider) {
    return new CachedApiConfigFactory(configProvider);
  }
}
