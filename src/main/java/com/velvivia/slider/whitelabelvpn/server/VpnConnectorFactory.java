/*
 * Dagger factory that builds a VpnConnector from providers of the VPN manager, location store,
 * server sorter and pop repository.
 */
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
  private final Provider<LocationStore> locationStoreProvider;
  private final Provider<ServerSorter> serverSorterProvider;
  private final Provider<PopRepository> popRepositoryProvider;

  public VpnConnectorFactory(Provider<VpnManager> vpnManagerProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<ServerSorter> serverSorterProvider,
      Provider<PopRepository> popRepositoryProvider) {
    // Each null check runs only with assertions enabled; without them a null provider is stored
    // and the failure comes later, from get().
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert serverSorterProvider != null;
    this.serverSorterProvider = serverSorterProvider;
    assert popRepositoryProvider != null;
    this.popRepositoryProvider = popRepositoryProvider;
  }

  /**
   * Asks all four providers on every call, so each VpnConnector gets whatever instances their
   * bindings give; a new PopRepository here also brings its own one-thread scheduler, unless that
   * provider returns a shared one.
   */
  public VpnConnector get() {
    return new VpnConnector(
        vpnManagerProvider.get(),
        locationStoreProvider.get(),
        serverSorterProvider.get(),
        popRepositoryProvider.get());
  }

  /**
   * Static form of the constructor, forwarding the providers unchanged.
   */
  public static Factory<VpnConnector> create(Provider<VpnManager> vpnManagerProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<ServerSorter> serverSorterProvider,
      Provider<PopRepository> popRepositoryProvider) {
    return new VpnConnectorFactory(
        vpnManagerProvider, locationStoreProvider, serverSorterProvider, popRepositoryProvider);
  }
}
