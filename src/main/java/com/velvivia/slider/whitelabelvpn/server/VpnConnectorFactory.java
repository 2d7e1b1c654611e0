package com.velvivia.slider.whitelabelvpn.server;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;

/**
 * Creates {@link VpnConnector} instances from the VPN, location, sorter and pop providers.
 */
public final class VpnConnectorFactory implements Factory<VpnConnector> {
  private final Provider<VpnManager> vpnManagerProvider;
  private final Provider<LocationStore> preferencesProvider;
  private final Provider<ServerSorter> serverSelectorProvider;
  private final Provider<PopRepository> popRepositoryProvider;

  /**
   * Each null check is an assert, so it only runs when assertions are enabled.
   */
  public VpnConnectorFactory(Provider<VpnManager> vpnManagerProvider,
      Provider<LocationStore> preferencesProvider,
      Provider<ServerSorter> serverSelectorProvider,
      Provider<PopRepository> popRepositoryProvider) {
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
        vpnManagerProvider.get(),
        preferencesProvider.get(),
        serverSelectorProvider.get(),
        popRepositoryProvider.get());
  }

  public static Factory<VpnConnector> create(Provider<VpnManager> vpnManagerProvider,
      Provider<LocationStore> preferencesProvider,
      Provider<ServerSorter> serverSelectorProvider,
      Provider<PopRepository> popRepositoryProvider) {
    return new VpnConnectorFactory(
        vpnManagerProvider, preferencesProvider, serverSelectorProvider, popRepositoryProvider);
  }
}
