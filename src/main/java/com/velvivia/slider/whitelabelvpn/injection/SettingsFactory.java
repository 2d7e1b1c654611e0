/*
 * Supplies a LocationStore by taking SharedPreferences and a ServerRepository from their providers
 * and passing both to AppModule.provideLocationStore. That method wraps them in a new
 * PreferencesConnectionSettings, so each get yields a separate store object, even when the
 * providers return shared instances.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import android.content.SharedPreferences;

import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<LocationStore> {
  private final AppModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ServerRepository> serverRepositoryProvider;

  public SettingsFactory(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    // Asserts only run when assertions are enabled, so null arguments may slip through here and
    // fail in get instead.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert serverRepositoryProvider != null;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public LocationStore get() {
    // Both providers are queried on every get, preferences first and then the repository, because
    // Java evaluates the arguments left to right.
    return Preconditions.checkNotNull(
        module.provideLocationStore(preferencesProvider.get(), serverRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationStore> create(
      AppModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    return new SettingsFactory(module, preferencesProvider, serverRepositoryProvider);
  }
}
