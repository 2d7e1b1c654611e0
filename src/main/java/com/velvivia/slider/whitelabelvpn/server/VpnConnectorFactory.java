package com.velvivia.slider.whitelabelvpn.server;

import a.a.b_2;
import b.a.a_2;

import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;

/**
 * Creates {@link VpnConnector} instances from the VPN, location, sorter and pop providers.
 */
public final class VpnConnectorFactory implements b_2 {
  private final a_2<VpnManager> vpnManagerProvider;
  private final a_2<LocationStore> preferencesProvider;
  private final a_2<ServerSorter> serverSelectorProvider;
  private final a_2<PopRepository> popRepositoryProvider;

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each null check is an assert, so it only runs when assertions are enabled.
   */
  public VpnConnectorFactory(a_2<VpnManager> vpnManagerProvider,
      a_2<LocationStore> preferencesProvider,
      a_2<ServerSorter> serverSelectorProvider,
      a_2<PopRepository> popRepositoryProvider) {
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert serverSelectorProvider != null;
    this.serverSelectorProvider = serverSelectorProvider;
    assert popRepositoryProvider != null;
    this.popRepositoryProvider = popRepositoryProvider;
  }

  /**
   * Builds a new VpnConnector on every call. If the pop provider hands out a new PopRepository
   * each time, each connector gets its own single-thread executor. The one-pop-list-at-a-time
   * limit then holds only per connector.
   */
  public VpnConnector get() {
    return new VpnConnector(
        vpnManagerProvider.b(),
        preferencesProvider.b(),
        serverSelectorProvider.b(),
        popRepositoryProvider.b());
  }

  public static b_2<VpnConnector> create(a_2<VpnManager> vpnManagerProvider,
      a_2<LocationStore> preferencesProvider,
      a_2<ServerSorter> serverSelectorProvider,
      a_2<PopRepository> popRepositoryProvider) {
    return new VpnConnectorFactory(
        vpnManagerProvider, preferencesProvider, serverSelectorProvider, popRepositoryProvider);
  }
}
