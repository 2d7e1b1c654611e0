/*
 * Supplies the library's ApiConfig type. On each get, AppModule.provideApiConfig fills it with a
 * new instance of the app's own ApiConfig type, so the app's settings replace the library's.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.cyvano.android.vpn.api.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VpnManagerFactory implements Factory<ApiConfig> {
  private final AppModule module;

  public VpnManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiConfig get() {
    return Preconditions.checkNotNull(
        module.provideApiConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiConfig> create(AppModule module) {
    return new VpnManagerFactory(module);
  }
}
