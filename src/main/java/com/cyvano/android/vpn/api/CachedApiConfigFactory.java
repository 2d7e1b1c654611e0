/*
 * Dagger factory that wraps the provided ApiConfig in a new CachedApiConfig.
 */
package com.cyvano.android.vpn.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CachedApiConfigFactory implements Factory<CachedApiConfig> {
  private final Provider<ApiConfig> configProvider;

  @Override
  public CachedApiConfig get() {
    return createCachedConfig();
  }

  public CachedApiConfigFactory(
      Provider<ApiConfig> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public CachedApiConfig createCachedConfig() {
    // Each call creates a new CachedApiConfig, so its cached Observable is shared only among
    // holders of that one instance, not across calls to the factory.
    return new CachedApiConfig(
        configProvider.get());
  }

  public static Factory<CachedApiConfig> create(Provider<ApiConfig> configProvider) {
    return new CachedApiConfigFactory(configProvider);
  }
}
