/*
 * Dagger factory that builds a new ConnectionSettingsPresenter from two providers and then runs
 * the members injector on it.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

public final class ConnectionSettingsPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<ConnectionSettingsPresenter> membersInjector;
  private final javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider;
  private final javax.inject.Provider<BootPreferences> settingsProvider;
  
  public ConnectionSettingsPresenterFactory(
      dagger.MembersInjector<ConnectionSettingsPresenter> membersInjector, 
      javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider) {  
    // These asserts reject null only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert vpnConnectPresenterProvider != null;
    this.vpnConnectPresenterProvider = vpnConnectPresenterProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
  }

  @Override
  public Object get() {  
    // Returns createPresenter's result typed as Object, so each call through the raw Factory
    // interface yields a new presenter.
    return createPresenter();  
  }

  public ConnectionSettingsPresenter createPresenter() {  
    // The arguments follow the constructor order: the VPN connect presenter first, then settings. A new
    // presenter is made on every call.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ConnectionSettingsPresenter(vpnConnectPresenterProvider.get(), settingsProvider.get()));  
  }

  /**
   * Static entry point taking the same three arguments, in the same order, as the constructor;
   * each call makes a new factory.
   */
  public static dagger.internal.Factory<ConnectionSettingsPresenter> create(
      dagger.MembersInjector<ConnectionSettingsPresenter> membersInjector, 
      javax.inject.Provider<VpnConnectPresenter> vpnConnectPresenterProvider, 
      javax.inject.Provider<BootPreferences> settingsProvider) {  
    return new ConnectionSettingsPresenterFactory(membersInjector, vpnConnectPresenterProvider, settingsProvider);  
  }
}
