package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a ServerListPresenter2 from the two providers. Java asserts run only when assertions are
 * enabled, so a null provider may pass the constructor unchecked.
 */
public final class ServerListPresenterFactory2 implements dagger.internal.Factory {
  private final dagger.MembersInjector<ServerListPresenter2> presenterProvider;
  private final javax.inject.Provider<BootPreferences> connectionStoreProvider;
  private final javax.inject.Provider<ConnectionInfo> connectionManagerProvider;
  
  public ServerListPresenterFactory2(
      dagger.MembersInjector<ServerListPresenter2> presenterProvider, 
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

  public ServerListPresenter2 createPresenter() {  
    // Each call makes a new presenter and reads both providers again. No instance is cached here.
    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new ServerListPresenter2(connectionStoreProvider.get(), connectionManagerProvider.get()));  
  }

  public static dagger.internal.Factory<ServerListPresenter2> create(
      dagger.MembersInjector<ServerListPresenter2> presenterProvider, 
      javax.inject.Provider<BootPreferences> connectionStoreProvider, 
      javax.inject.Provider<ConnectionInfo> connectionManagerProvider) {  
    return new ServerListPresenterFactory2(presenterProvider, connectionStoreProvider, connectionManagerProvider);  
  }
}
