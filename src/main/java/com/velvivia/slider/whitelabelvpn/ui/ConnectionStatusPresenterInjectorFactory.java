/*
 * Dagger MembersInjector for ConnectionStatusPresenterInjector. injectMembers rejects a null
 * holder, then sets its presenter field to a value from the provider. The static create method
 * does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.ConnectionStatusPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectionStatusPresenterInjectorFactory implements MembersInjector<ConnectionStatusPresenterInjector> {
  private final Provider<ConnectionStatusPresenter> presenterProvider;

  public ConnectionStatusPresenterInjectorFactory(Provider<ConnectionStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectionStatusPresenterInjector> create(Provider<ConnectionStatusPresenter> presenterProvider) {
    return new ConnectionStatusPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectionStatusPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so repeated injection can replace the presenter
    // the holder already had.
    instance.presenter = presenterProvider.get();
  }
}
