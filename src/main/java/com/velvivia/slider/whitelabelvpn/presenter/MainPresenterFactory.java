package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.managers.BootPreferences;
import com.velvivia.slider.whitelabelvpn.managers.ConnectionInfo;

/**
 * Builds a MainPresenter from four providers plus presenterProvider. The asserts check for null
 * only when Java assertions are enabled.
 */
public final class MainPresenterFactory implements a.a.b_2 {
  private final a.a_2<MainPresenter> presenterProvider;
  private final b.a.a_2<Context> contextProvider;
  private final b.a.a_2<BootPreferences> settingsProvider;
  private final b.a.a_2<ConnectionInfo> connectionStateProvider;
  private final b.a.a_2<VpnConnectPresenter> connectionManagerProvider;
  
  public MainPresenterFactory(
      a.a_2<MainPresenter> presenterProvider, 
      b.a.a_2<Context> contextProvider, 
      b.a.a_2<BootPreferences> settingsProvider, 
      b.a.a_2<ConnectionInfo> connectionStateProvider, 
      b.a.a_2<VpnConnectPresenter> connectionManagerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert connectionStateProvider != null;
    this.connectionStateProvider = connectionStateProvider;  
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;  
  }

  @Override
  public Object b() {  
    return createPresenter();  
  }

  public MainPresenter createPresenter() {  
    // The arguments follow the constructor order: context, settings, connection state, connection
    // manager. All four providers are read on every call, and no presenter is cached.
    return a.a.c_2.a(presenterProvider, new MainPresenter(contextProvider.b(), settingsProvider.b(), connectionStateProvider.b(), connectionManagerProvider.b()));  
  }

  /**
   * Returns a new factory on each call, holding the given providers unchanged.
   */
  public static a.a.b_2<MainPresenter> create(
      a.a_2<MainPresenter> presenterProvider, 
      b.a.a_2<Context> contextProvider, 
      b.a.a_2<BootPreferences> settingsProvider, 
      b.a.a_2<ConnectionInfo> connectionStateProvider, 
      b.a.a_2<VpnConnectPresenter> connectionManagerProvider) {  
    return new MainPresenterFactory(presenterProvider, contextProvider, settingsProvider, connectionStateProvider, connectionManagerProvider);  
  }
}
