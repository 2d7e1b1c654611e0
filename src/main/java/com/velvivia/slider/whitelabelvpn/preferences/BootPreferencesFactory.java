/*
 * Builds a new BootPreferences around the provided Context on every get(). All of them open the
 * same preferences file, so separate instances still read and write the same values.
 */
package com.velvivia.slider.whitelabelvpn.preferences;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BootPreferencesFactory implements Factory<BootPreferences> {
  private final Provider<Context> contextProvider;

  public BootPreferencesFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BootPreferences get() {
    return new BootPreferences(contextProvider.get());
  }

  public static Factory<BootPreferences> create(Provider<Context> contextProvider) {
    return new BootPreferencesFactory(contextProvider);
  }
}
