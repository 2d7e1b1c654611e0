/*
 * Creates a PopServerListPresenter from a BootPreferences and a ConnectionInfo taken from their
 * providers, then runs the members injector on it before returning it. get() and createPresenter()
 * do the same work. get() hands the presenter back as a raw Object to match the untyped Factory
 * this class implements, while create() returns the factory typed as
 * Factory<PopServerListPresenter>.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a PopServerListPresenter from the two providers. Java asserts run only when assertions are
 * enabled, so a null provider may pass the constructor unchecked.
 */
public final class PopServerListPresenterFactory implements dagger.internal.Factory {
  /**
   * Applied after construction, so any members it injects are set only once the constructor has
   * run.
   */
  private final dagger.MembersInjector<PopServerListPresenter> membersInjector;
  private final javax.inject.Provider<BootPreferences> bootPreferencesProvider;
  private final javax.inject.Provider<ConnectionInfo> connectionInfoProvider;
  
  public PopServerListPresenterFactory(
      dagger.MembersInjector<PopServerListPresenter> membersInjector, 
      javax.inject.Provider<BootPreferences> bootPreferencesProvider, 
      javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert bootPreferencesProvider != null;
    this.bootPreferencesProvider = bootPreferencesProvider;  
    assert connectionInfoProvider != null;
    this.connectionInfoProvider = connectionInfoProvider;  
  }

  @Override
  public Object get() {  
    // Delegates, so both entry points build presenters the same way.
    return createPresenter();  
  }

  public PopServerListPresenter createPresenter() {  
    // Each call makes a new presenter and reads both providers again. No instance is cached here.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new PopServerListPresenter(bootPreferencesProvider.get(), connectionInfoProvider.get()));  
  }

  public static dagger.internal.Factory<PopServerListPresenter> create(
      dagger.MembersInjector<PopServerListPresenter> membersInjector, 
      javax.inject.Provider<BootPreferences> bootPreferencesProvider, 
      javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {  
    return new PopServerListPresenterFactory(membersInjector, bootPreferencesProvider, connectionInfoProvider);  
  }
}
