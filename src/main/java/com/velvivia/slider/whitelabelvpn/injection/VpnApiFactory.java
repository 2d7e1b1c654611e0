/*
 * Binds the library's VpnPreferences interface to the app's account-info preferences object, so
 * code asking for VpnPreferences reads and writes the same state as AccountInfoPreferences.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.cyvano.android.vpn.api.VpnPreferences;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VpnPreferences by passing the AccountInfoPreferences from its provider to
 * AppModule.provideVpnPreferences.
 */
public final class VpnApiFactory implements Factory<VpnPreferences> {
  private final AppModule module;
  private final Provider<AccountInfoPreferences> accountInfoPreferencesProvider;

  public VpnApiFactory(AppModule module, Provider<AccountInfoPreferences> accountInfoPreferencesProvider) {
    assert module != null;
    this.module = module;
    // The assert only runs when assertions are enabled, so a null provider would fail on the first
    // get.
    assert accountInfoPreferencesProvider != null;
    this.accountInfoPreferencesProvider = accountInfoPreferencesProvider;
  }

  @Override
  public VpnPreferences get() {
    // The provider is asked on each get. If it returns null, provideVpnPreferences passes that
    // null through, and checkNotNull throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideVpnPreferences(accountInfoPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VpnPreferences> create(
      AppModule module, Provider<AccountInfoPreferences> accountInfoPreferencesProvider) {
    return new VpnApiFactory(module, accountInfoPreferencesProvider);
  }
}
