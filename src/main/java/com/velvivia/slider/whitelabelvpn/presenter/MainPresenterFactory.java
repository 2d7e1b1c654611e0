package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a MainPresenter from four providers plus presenterProvider. The asserts check for null
 * only when Java assertions are enabled.
 */
public final class MainPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<MainPresenter> presenterProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<BootPreferences> settingsProvider;
  private final javax.inject.Provider<ConnectionInfo> connectionStateProvider;
  private final javax.inject.Provider<VpnConnectPresenter> connectionManagerProvider;
  
  public MainPresenterFactory(
      dagger.MembersInjector<MainPresenter> presenterProvider, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider, 
      javax.inject.Provider<ConnectionInfo> connectionStateProvider, 
      javax.inject.Provider<VpnConnectPresenter> connectionManagerProvider) {  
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
  public Object get() {  
    return createPresenter();  
  }

  public MainPresenter createPresenter() {  
    // The arguments follow the constructor order: context, settings, connection state, connection
    // manager. All four providers are read on every call, and no presenter is cached.
    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new MainPresenter(contextProvider.get(), settingsProvider.get(), connectionStateProvider.get(), connectionManagerProvider.get()));  
  }

  /**
   * Returns a new factory on each call, holding the given providers unchanged.
   */
  public static dagger.internal.Factory<MainPresenter> create(
      dagger.MembersInjector<MainPresenter> presenterProvider, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider, 
      javax.inject.Provider<ConnectionInfo> connectionStateProvider, 
      javax.inject.Provider<VpnConnectPresenter> connectionManagerProvider) {  
    return new MainPresenterFactory(presenterProvider, contextProvider, settingsProvider, connectionStateProvider, connectionManagerProvider);  
  }
}
