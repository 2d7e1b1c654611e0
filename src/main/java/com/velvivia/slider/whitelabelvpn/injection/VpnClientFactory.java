/*
 * Binds the library's AuthStore interface to the app's user-token preferences object, so
 * authentication state read through AuthStore is the same state held by UserTokenPreferences.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.cyvano.android.vpn.api.AuthStore;
import com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AuthStore by passing the UserTokenPreferences from its provider to
 * AppModule.provideAuthStore.
 */
public final class VpnClientFactory implements Factory<AuthStore> {
  private final AppModule module;
  private final Provider<UserTokenPreferences> userTokenPreferencesProvider;

  public VpnClientFactory(AppModule module, Provider<UserTokenPreferences> userTokenPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert userTokenPreferencesProvider != null;
    // The assert only runs when assertions are enabled, so a null provider would fail on the first
    // get.
    this.userTokenPreferencesProvider = userTokenPreferencesProvider;
  }

  @Override
  public AuthStore get() {
    // The provider is asked on each get. If it returns null, provideAuthStore passes that null
    // through, and checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthStore(userTokenPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthStore> create(
      AppModule module, Provider<UserTokenPreferences> userTokenPreferencesProvider) {
    return new VpnClientFactory(module, userTokenPreferencesProvider);
  }
}
