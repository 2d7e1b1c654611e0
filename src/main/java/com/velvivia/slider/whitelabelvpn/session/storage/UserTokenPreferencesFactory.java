/*
 * Dagger Factory that wraps the SharedPreferences from its provider in a new UserTokenPreferences
 * on every get() call. The static create method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserTokenPreferencesFactory implements Factory<UserTokenPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public UserTokenPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    // This check runs only when Java assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserTokenPreferences get() {
    return new UserTokenPreferences(preferencesProvider.get());
  }

  public static Factory<UserTokenPreferences> create(Provider<SharedPreferences> preferencesProvider) {
    return new UserTokenPreferencesFactory(preferencesProvider);
  }
}
