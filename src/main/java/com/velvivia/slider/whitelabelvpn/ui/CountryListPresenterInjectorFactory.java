/*
 * Dagger MembersInjector for CountryListPresenterInjector. injectMembers copies a
 * CountryListPresenter from the provider into the holder's presenter field. The static create
 * method does the same as the constructor.
 */
package com.velvivia.slider.whitelabelvpn.ui;

import com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CountryListPresenterInjectorFactory implements MembersInjector<CountryListPresenterInjector> {
  private final Provider<CountryListPresenter> presenterProvider;

  public CountryListPresenterInjectorFactory(Provider<CountryListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountryListPresenterInjector> create(Provider<CountryListPresenter> presenterProvider) {
    return new CountryListPresenterInjectorFactory(presenterProvider);
  }

  @Override
  public void injectMembers(CountryListPresenterInjector instance) {
    // A null holder fails here, with a message, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
