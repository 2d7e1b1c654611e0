/*
 * Dagger MembersInjector for ConnectingPresenterInjector. injectMembers takes a VpnStatusPresenter
 * from the provider and writes it straight into the holder's presenter field, replacing any
 * earlier value. The static create method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectingPresenterInjectorFactory implements MembersInjector<ConnectingPresenterInjector> {
  private final Provider<VpnStatusPresenter> presenterProvider;

  public ConnectingPresenterInjectorFactory(Provider<VpnStatusPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectingPresenterInjector> create(Provider<VpnStatusPresenter> presenterProvider) {
    return new ConnectingPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectingPresenterInjector instance) {
    // A null holder fails here, with a message, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
