/*
 * Dagger MembersInjector for MainPresenterInjector. injectMembers sets the holder's presenter
 * field to a VpnConnectPresenter from the provider. The static create method does the same as the
 * constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPresenterInjectorFactory implements MembersInjector<MainPresenterInjector> {
  private final Provider<VpnConnectPresenter> presenterProvider;

  public MainPresenterInjectorFactory(Provider<VpnConnectPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainPresenterInjector> create(Provider<VpnConnectPresenter> presenterProvider) {
    return new MainPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(MainPresenterInjector instance) {
    // A null holder fails here with a message instead of later, on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
