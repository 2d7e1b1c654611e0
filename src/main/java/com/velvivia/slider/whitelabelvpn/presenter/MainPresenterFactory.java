/*
 * Dagger factory that makes a new MainPresenter on each call and passes it through the members
 * injector before returning it.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a MainPresenter from four providers plus membersInjector. The asserts check for null
 * only when Java assertions are enabled.
 */
public final class MainPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<MainPresenter> membersInjector;
  /**
   * The Context is passed on as the presenter's source for the default location string.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<BootPreferences> settingsProvider;
  private final javax.inject.Provider<ConnectionInfo> connectionInfoProvider;
  /**
   * Last constructor argument; MainPresenter calls connect on it and registers nothing with it.
   */
  private final javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider;
  
  public MainPresenterFactory(
      dagger.MembersInjector<MainPresenter> membersInjector, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider, 
      javax.inject.Provider<ConnectionInfo> connectionInfoProvider, 
      javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert connectionInfoProvider != null;
    this.connectionInfoProvider = connectionInfoProvider;  
    assert vpnConnectPresenterProvider != null;
    this.vpnConnectPresenterProvider = vpnConnectPresenterProvider;  
  }

  /**
   * Returns createPresenter's result typed as Object, so callers through the raw Factory interface
   * get the same kind of new presenter.
   */
  @Override
  public Object get() {  
    return createPresenter();  
  }

  /**
   * Public way to obtain a MainPresenter; its constructor is package-private, which this factory
   * can call because it sits in the same package.
   */
  public MainPresenter createPresenter() {  
    // The arguments follow the constructor order: context, settings, connection info, VPN connect
    // presenter. All four providers are read on every call, and no presenter is cached.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new MainPresenter(contextProvider.get(), settingsProvider.get(), connectionInfoProvider.get(), vpnConnectPresenterProvider.get()));  
  }

  /**
   * Static helper returning a new factory typed as Factory<MainPresenter>; it takes the same five
   * arguments, in the same order, as the constructor.
   */
  public static dagger.internal.Factory<MainPresenter> create(
      dagger.MembersInjector<MainPresenter> membersInjector, 
      javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider, 
      javax.inject.Provider<ConnectionInfo> connectionInfoProvider, 
      javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider) {  
    return new MainPresenterFactory(membersInjector, contextProvider, settingsProvider, connectionInfoProvider, vpnConnectPresenterProvider);  
  }
}
