/*
 * Dagger MembersInjector for ServerListPresenterInjector. injectMembers checks the holder for
 * null, then sets its presenter field to a PopServerListPresenter from the provider. The static
 * create method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServerListPresenterInjectorFactory implements MembersInjector<ServerListPresenterInjector> {
  private final Provider<PopServerListPresenter> presenterProvider;

  public ServerListPresenterInjectorFactory(Provider<PopServerListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServerListPresenterInjector> create(Provider<PopServerListPresenter> presenterProvider) {
    return new ServerListPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(ServerListPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so repeated injection can replace the presenter
    // already held.
    instance.presenter = presenterProvider.get();
  }
}
