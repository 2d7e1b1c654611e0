package com.velvivia.slider.whitelabelvpn.injection;

import android.content.SharedPreferences;

import com.velvivia.slider.whitelabelvpn.connection.ConnectionSettings;
import com.velvivia.slider.whitelabelvpn.servers.ServerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<ConnectionSettings> {
  private final AppModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ServerSettings> settingsProvider;

  /**
   * These asserts only run when assertions are enabled. Otherwise a null provider slips through
   * and fails later, at get.
   */
  public SettingsFactory(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ServerSettings> settingsProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConnectionSettings get() {
    // Both providers are queried on every get. A new PreferencesConnectionSettings is built from
    // their results, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSettings(preferencesProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionSettings> create(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ServerSettings> settingsProvider) {
    return new SettingsFactory(module, preferencesProvider, settingsProvider);
  }
}
