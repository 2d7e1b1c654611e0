package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a PopServerListPresenter from the two providers. Java asserts run only when assertions are
 * enabled, so a null provider may pass the constructor unchecked.
 */
public final class PopServerListPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<PopServerListPresenter> presenterProvider;
  private final javax.inject.Provider<BootPreferences> connectionStoreProvider;
  private final javax.inject.Provider<ConnectionInfo> connectionManagerProvider;
  
  public PopServerListPresenterFactory(
      dagger.MembersInjector<PopServerListPresenter> presenterProvider, 
      javax.inject.Provider<BootPreferences> connectionStoreProvider, 
      javax.inject.Provider<ConnectionInfo> connectionManagerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert connectionStoreProvider != null;
    this.connectionStoreProvider = connectionStoreProvider;  
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;  
  }

  @Override
  public Object get() {  
    return createPresenter();  
  }

  public PopServerListPresenter createPresenter() {  
    // Each call makes a new presenter and reads both providers again. No instance is cached here.
    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new PopServerListPresenter(connectionStoreProvider.get(), connectionManagerProvider.get()));  
  }

  public static dagger.internal.Factory<PopServerListPresenter> create(
      dagger.MembersInjector<PopServerListPresenter> presenterProvider, 
      javax.inject.Provider<BootPreferences> connectionStoreProvider, 
      javax.inject.Provider<ConnectionInfo> connectionManagerProvider) {  
    return new PopServerListPresenterFactory(presenterProvider, connectionStoreProvider, connectionManagerProvider);  
  }
}
