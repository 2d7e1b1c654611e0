package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.managers.BootPreferences;

/**
 * Builds a ConnectionSettingsPresenter from its providers. The asserts check for null only when
 * Java assertions are enabled.
 */
public final class ConnectionSettingsPresenterFactory implements a.a.b_2 {
  private final a.a_2<ConnectionSettingsPresenter> presenterProvider;
  private final b.a.a_2<VpnConnectPresenter> vpnControllerProvider;
  private final b.a.a_2<BootPreferences> connectionStoreProvider;
  
  public ConnectionSettingsPresenterFactory(
      a.a_2<ConnectionSettingsPresenter> presenterProvider, 
      b.a.a_2<VpnConnectPresenter> vpnControllerProvider, 
      b.a.a_2<BootPreferences> connectionStoreProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert vpnControllerProvider != null;
    this.vpnControllerProvider = vpnControllerProvider;  
    assert connectionStoreProvider != null;
    this.connectionStoreProvider = connectionStoreProvider;  
  }

  @Override
  public Object b() {  
    return createPresenter();  
  }

  public ConnectionSettingsPresenter createPresenter() {  
    // The arguments follow the constructor order: the VPN controller first, then settings. A new
    // presenter is made on every call.
    return a.a.c_2.a(presenterProvider, new ConnectionSettingsPresenter(vpnControllerProvider.b(), connectionStoreProvider.b()));  
  }

  public static a.a.b_2<ConnectionSettingsPresenter> create(
      a.a_2<ConnectionSettingsPresenter> presenterProvider, 
      b.a.a_2<VpnConnectPresenter> vpnControllerProvider, 
      b.a.a_2<BootPreferences> connectionStoreProvider) {  
    return new ConnectionSettingsPresenterFactory(presenterProvider, vpnControllerProvider, connectionStoreProvider);  
  }
}
