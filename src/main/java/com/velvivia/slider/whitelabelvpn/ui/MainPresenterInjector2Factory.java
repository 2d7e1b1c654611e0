package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.MainPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPresenterInjector2Factory implements MembersInjector<MainPresenterInjector2> {
  private final Provider<MainPresenter> presenterProvider;

  public MainPresenterInjector2Factory(Provider<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainPresenterInjector2> create(Provider<MainPresenter> presenterProvider) {
    return new MainPresenterInjector2Factory(presenterProvider);
  }

  @Override
  public void injectMembers(MainPresenterInjector2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
