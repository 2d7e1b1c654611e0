package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenter2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServerListPresenterInjectorFactory implements MembersInjector<ServerListPresenterInjector> {
  private final Provider<ServerListPresenter2> presenterProvider;

  public ServerListPresenterInjectorFactory(Provider<ServerListPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServerListPresenterInjector> create(Provider<ServerListPresenter2> presenterProvider) {
    return new ServerListPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(ServerListPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
