package com.velvivia.slider.whitelabelvpn.injection;

import com.cyvano.android.vpn.api.VpnPreferences;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VpnPreferences by passing the AccountInfoPreferences from its provider to
 * AppModule.provideVpnApi.
 */
public final class VpnApiFactory implements Factory<VpnPreferences> {
  private final AppModule module;
  private final Provider<AccountInfoPreferences> adapterProvider;

  public VpnApiFactory(AppModule module, Provider<AccountInfoPreferences> adapterProvider) {
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VpnPreferences get() {
    // The provider is queried on every get, so whether callers share one instance depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideVpnApi(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VpnPreferences> create(
      AppModule module, Provider<AccountInfoPreferences> adapterProvider) {
    return new VpnApiFactory(module, adapterProvider);
  }
}
