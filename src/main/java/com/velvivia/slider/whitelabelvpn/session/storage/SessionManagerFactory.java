/*
 * Dagger Factory for SessionManager that holds one provider per constructor argument. Each get()
 * call pulls a value from all six providers and builds a new SessionManager from them. The static
 * create method gives the same object as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.session.storage;

import android.content.Context;

import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.LoginManager;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<VpnPreferences> accountInfoProvider;
  private final Provider<AuthStore> authStoreProvider;
  private final Provider<TokenExpiryChecker> expiryCheckerProvider;
  private final Provider<CredentialStore> credentialStoreProvider;

  public SessionManagerFactory(
      Provider<Context> contextProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<VpnPreferences> accountInfoProvider,
      Provider<AuthStore> authStoreProvider,
      Provider<TokenExpiryChecker> expiryCheckerProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    // These checks run only when Java assertions are enabled. With them off, a null provider goes
    // unnoticed until get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert accountInfoProvider != null;
    this.accountInfoProvider = accountInfoProvider;
    assert authStoreProvider != null;
    this.authStoreProvider = authStoreProvider;
    assert expiryCheckerProvider != null;
    this.expiryCheckerProvider = expiryCheckerProvider;
    assert credentialStoreProvider != null;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public SessionManager get() {
    // Java evaluates these arguments left to right, so the providers are read in the constructor's
    // order, context first. A provider that throws stops the build before the SessionManager
    // constructor runs.
    return new SessionManager(
        contextProvider.get(),
        loginManagerProvider.get(),
        accountInfoProvider.get(),
        authStoreProvider.get(),
        expiryCheckerProvider.get(),
        credentialStoreProvider.get());
  }

  /**
   * Takes the six providers in constructor order. Each has a distinct type, so passing them in the
   * wrong order fails to compile.
   */
  public static Factory<SessionManager> create(
      Provider<Context> contextProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<VpnPreferences> accountInfoProvider,
      Provider<AuthStore> authStoreProvider,
      Provider<TokenExpiryChecker> expiryCheckerProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    return new SessionManagerFactory(
        contextProvider,
        loginManagerProvider,
        accountInfoProvider,
        authStoreProvider,
        expiryCheckerProvider,
        credentialStoreProvider);
  }
}
