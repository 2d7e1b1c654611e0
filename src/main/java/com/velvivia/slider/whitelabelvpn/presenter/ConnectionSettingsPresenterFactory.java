package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

/**
 * Builds a ConnectionSettingsPresenter from its providers. The asserts check for null only when
 * Java assertions are enabled.
 */
public final class ConnectionSettingsPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<ConnectionSettingsPresenter> presenterProvider;
  private final javax.inject.Provider<VpnConnectPresenter> vpnControllerProvider;
  private final javax.inject.Provider<BootPreferences> connectionStoreProvider;
  
  public ConnectionSettingsPresenterFactory(
      dagger.MembersInjector<ConnectionSettingsPresenter> presenterProvider, 
      javax.inject.Provider<VpnConnectPresenter> vpnControllerProvider, 
      javax.inject.Provider<BootPreferences> connectionStoreProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert vpnControllerProvider != null;
    this.vpnControllerProvider = vpnControllerProvider;  
    assert connectionStoreProvider != null;
    this.connectionStoreProvider = connectionStoreProvider;  
  }

  @Override
  public Object get() {  
    return createPresenter();  
  }

  public ConnectionSettingsPresenter createPresenter() {  
    // The arguments follow the constructor order: the VPN controller first, then settings. A new
    // presenter is made on every call.
    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new ConnectionSettingsPresenter(vpnControllerProvider.get(), connectionStoreProvider.get()));  
  }

  public static dagger.internal.Factory<ConnectionSettingsPresenter> create(
      dagger.MembersInjector<ConnectionSettingsPresenter> presenterProvider, 
      javax.inject.Provider<VpnConnectPresenter> vpnControllerProvider, 
      javax.inject.Provider<BootPreferences> connectionStoreProvider) {  
    return new ConnectionSettingsPresenterFactory(presenterProvider, vpnControllerProvider, connectionStoreProvider);  
  }
}
