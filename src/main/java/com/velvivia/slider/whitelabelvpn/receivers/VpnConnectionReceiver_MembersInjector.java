package com.velvivia.slider.whitelabelvpn.receivers;

import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;

/**
 * Fills VpnConnectionReceiver's three package-private fields from their providers.
 */
public final class VpnConnectionReceiver_MembersInjector implements a.a_2<VpnConnectionReceiver> {
  private final b.a.a_2<VpnManager> vpnManagerProvider;

  private final b.a.a_2<PopRepository> popRepositoryProvider;

  private final b.a.a_2<ServerSorter> serverSelectorProvider;

  public VpnConnectionReceiver_MembersInjector(
      b.a.a_2<VpnManager> vpnManagerProvider,
      b.a.a_2<PopRepository> popRepositoryProvider,
      b.a.a_2<ServerSorter> serverSelectorProvider) {
    // Each assert is checked only when JVM assertions are enabled. With them off, a null provider
    // is stored and fails when injection uses it.
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert popRepositoryProvider != null;
    this.popRepositoryProvider = popRepositoryProvider;
    assert serverSelectorProvider != null;
    this.serverSelectorProvider = serverSelectorProvider;
  }

  public static a.a_2<VpnConnectionReceiver> create(
      b.a.a_2<VpnManager> vpnManagerProvider,
      b.a.a_2<PopRepository> popRepositoryProvider,
      b.a.a_2<ServerSorter> serverSelectorProvider) {
    // Argument order must match the constructor: vpnManager, then popRepository, then
    // serverSelector.
    return new VpnConnectionReceiver_MembersInjector(
        vpnManagerProvider, popRepositoryProvider, serverSelectorProvider);
  }

  @Override
  public void a(VpnConnectionReceiver instance) {
    if (instance == null) {
      // A null receiver is rejected before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is filled from its own provider, in declaration order.
    instance.vpnManager = vpnManagerProvider.b();
    instance.popRepository = popRepositoryProvider.b();
    instance.serverSelector = serverSelectorProvider.b();
  }
}
