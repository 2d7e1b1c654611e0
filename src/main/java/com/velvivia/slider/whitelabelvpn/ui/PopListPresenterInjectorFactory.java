/*
 * Dagger MembersInjector for PopListPresenterInjector. injectMembers assigns a ServerListPresenter
 * from the provider to the holder's presenter field, overwriting any earlier value. The static
 * create method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopListPresenterInjectorFactory implements MembersInjector<PopListPresenterInjector> {
  private final Provider<ServerListPresenter> presenterProvider;

  public PopListPresenterInjectorFactory(Provider<ServerListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PopListPresenterInjector> create(Provider<ServerListPresenter> presenterProvider) {
    return new PopListPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(PopListPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so re-injection may swap in another presenter.
    instance.presenter = presenterProvider.get();
  }
}
