package com.velvivia.slider.whitelabelvpn.injection;

import com.cyvano.android.vpn.api.AuthStore;
import com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AuthStore by passing the UserTokenPreferences from its provider to
 * AppModule.provideVpnClient.
 */
public final class VpnClientFactory implements Factory<AuthStore> {
  private final AppModule module;
  private final Provider<UserTokenPreferences> apiProvider;

  public VpnClientFactory(AppModule module, Provider<UserTokenPreferences> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthStore get() {
    // The provider is asked on every get, so sharing is decided by that provider, not here.
    return Preconditions.checkNotNull(
        module.provideVpnClient(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthStore> create(
      AppModule module, Provider<UserTokenPreferences> apiProvider) {
    return new VpnClientFactory(module, apiProvider);
  }
}
