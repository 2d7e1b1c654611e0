/*
 * Sets the serverSwitcher field of a SwitchServerReceiver from a VpnConnector provider, asking the
 * provider again on each injectMembers call.
 */
package com.velvivia.slider.whitelabelvpn.receivers;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.velvivia.slider.whitelabelvpn.server.VpnConnector;

public final class SwitchServerReceiver_MembersInjector implements MembersInjector<SwitchServerReceiver> {
  private final Provider<VpnConnector> serverSwitcherProvider;

  public SwitchServerReceiver_MembersInjector(Provider<VpnConnector> serverSwitcherProvider) {
    // The assert only checks when Java assertions are enabled; otherwise a null provider is kept
    // until its get() call throws.
    assert serverSwitcherProvider != null;
    this.serverSwitcherProvider = serverSwitcherProvider;
  }

  public static MembersInjector<SwitchServerReceiver> create(
      Provider<VpnConnector> serverSwitcherProvider) {
    return new SwitchServerReceiver_MembersInjector(serverSwitcherProvider);
  }

  @Override
  public void injectMembers(SwitchServerReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether receivers share one VpnConnector depends on what the provider returns for each
    // get().
    instance.serverSwitcher = serverSwitcherProvider.get();
  }
}
