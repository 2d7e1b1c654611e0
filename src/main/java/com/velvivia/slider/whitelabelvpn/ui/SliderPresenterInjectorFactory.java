/*
 * Dagger MembersInjector for SliderPresenterInjector. injectMembers writes a MainPresenter from
 * the provider into the holder's presenter field. The static create method does the same as the
 * constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.MainPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SliderPresenterInjectorFactory implements MembersInjector<SliderPresenterInjector> {
  private final Provider<MainPresenter> presenterProvider;

  public SliderPresenterInjectorFactory(Provider<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SliderPresenterInjector> create(Provider<MainPresenter> presenterProvider) {
    return new SliderPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(SliderPresenterInjector instance) {
    // A null holder fails here, with a message, before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
