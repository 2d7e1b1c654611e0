package com.velvivia.slider.whitelabelvpn.receivers;

import com.velvivia.slider.whitelabelvpn.server.VpnConnector;

/**
 * Assigns SwitchServerReceiver's package-private serverSwitcher field from the provider.
 */
public final class SwitchServerReceiver_MembersInjector implements a.a_2<SwitchServerReceiver> {
  private final b.a.a_2<VpnConnector> serverSwitcherProvider;

  public SwitchServerReceiver_MembersInjector(b.a.a_2<VpnConnector> serverSwitcherProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null provider fails later, at
    // injection.
    assert serverSwitcherProvider != null;
    this.serverSwitcherProvider = serverSwitcherProvider;
  }

  public static a.a_2<SwitchServerReceiver> create(
      b.a.a_2<VpnConnector> serverSwitcherProvider) {
    return new SwitchServerReceiver_MembersInjector(serverSwitcherProvider);
  }

  @Override
  public void a(SwitchServerReceiver instance) {
    if (instance == null) {
      // Rejects a null target explicitly instead of failing on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serverSwitcher = serverSwitcherProvider.b();
  }
}
