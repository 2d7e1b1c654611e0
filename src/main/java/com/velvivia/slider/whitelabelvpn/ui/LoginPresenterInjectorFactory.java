/*
 * Dagger MembersInjector for LoginPresenterInjector. injectMembers writes a LoginPresenter from
 * the provider into the holder's presenter field. The static create method does the same as the
 * constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenterInjectorFactory implements MembersInjector<LoginPresenterInjector> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginPresenterInjectorFactory(Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPresenterInjector> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(LoginPresenterInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on every call, so a second injection may leave the holder with a different
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
