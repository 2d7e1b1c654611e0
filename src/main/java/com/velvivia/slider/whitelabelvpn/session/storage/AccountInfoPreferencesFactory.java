/*
 * Dagger Factory that wraps the SharedPreferences from its provider in a new
 * AccountInfoPreferences on every get() call. The static create method does the same as the
 * constructor.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountInfoPreferencesFactory implements Factory<AccountInfoPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AccountInfoPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    // This check runs only when Java assertions are enabled. With them off, a null provider goes
    // unnoticed until get() dereferences it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountInfoPreferences get() {
    return new AccountInfoPreferences(preferencesProvider.get());
  }

  public static Factory<AccountInfoPreferences> create(Provider<SharedPreferences> preferencesProvider) {
    return new AccountInfoPreferencesFactory(preferencesProvider);
  }
}
