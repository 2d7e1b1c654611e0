package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.managers.BootPreferences;
import com.velvivia.slider.whitelabelvpn.managers.ConnectionInfo;

/**
 * Builds a ServerListPresenter2 from the two providers. Java asserts run only when assertions are
 * enabled, so a null provider may pass the constructor unchecked.
 */
public final class ServerListPresenterFactory2 implements a.a.b_2 {
  private final a.a_2<ServerListPresenter2> presenterProvider;
  private final b.a.a_2<BootPreferences> connectionStoreProvider;
  private final b.a.a_2<ConnectionInfo> connectionManagerProvider;
  
  public ServerListPresenterFactory2(
      a.a_2<ServerListPresenter2> presenterProvider, 
      b.a.a_2<BootPreferences> connectionStoreProvider, 
      b.a.a_2<ConnectionInfo> connectionManagerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert connectionStoreProvider != null;
    this.connectionStoreProvider = connectionStoreProvider;  
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;  
  }

  @Override
  public Object b() {  
    return createPresenter();  
  }

  public ServerListPresenter2 createPresenter() {  
    // Each call makes a new presenter and reads both providers again. No instance is cached here.
    return a.a.c_2.a(presenterProvider, new ServerListPresenter2(connectionStoreProvider.b(), connectionManagerProvider.b()));  
  }

  public static a.a.b_2<ServerListPresenter2> create(
      a.a_2<ServerListPresenter2> presenterProvider, 
      b.a.a_2<BootPreferences> connectionStoreProvider, 
      b.a.a_2<ConnectionInfo> connectionManagerProvider) {  
    return new ServerListPresenterFactory2(presenterProvider, connectionStoreProvider, connectionManagerProvider);  
  }
}
