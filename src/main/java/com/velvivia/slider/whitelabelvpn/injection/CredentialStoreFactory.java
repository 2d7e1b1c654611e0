/*
 * Supplies a CredentialStore by taking a Context from its provider and passing it to
 * AppModule.provideCredentialStore. Each get builds a new store, though every store opens the same
 * "User-Area" preferences by name.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CredentialStoreFactory implements Factory<CredentialStore> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public CredentialStoreFactory(AppModule module, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null module or provider
    // shows up later, as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialStore get() {
    return Preconditions.checkNotNull(
        module.provideCredentialStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CredentialStore> create(AppModule module, Provider<Context> contextProvider) {
    return new CredentialStoreFactory(module, contextProvider);
  }
}
