/*
 * Dagger MembersInjector for ConnectionSettingsPresenterInjector. Each injectMembers call sets the
 * holder's presenter field from the provider and overwrites whatever the field held before. The
 * static create method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.ConnectionSettingsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectionSettingsPresenterInjectorFactory implements MembersInjector<ConnectionSettingsPresenterInjector> {
  private final Provider<ConnectionSettingsPresenter> presenterProvider;

  public ConnectionSettingsPresenterInjectorFactory(Provider<ConnectionSettingsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectionSettingsPresenterInjector> create(Provider<ConnectionSettingsPresenter> presenterProvider) {
    return new ConnectionSettingsPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectionSettingsPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting the same holder twice can install a
    // different presenter unless the provider returns a shared instance.
    instance.presenter = presenterProvider.get();
  }
}
