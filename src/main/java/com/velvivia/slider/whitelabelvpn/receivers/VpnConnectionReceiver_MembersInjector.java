/*
 * Fills the three dependency fields of a VpnConnectionReceiver from their providers. The
 * constructor keeps one provider per field, and injectMembers calls get() on every provider each
 * time it runs.
 */
package com.velvivia.slider.whitelabelvpn.receivers;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;

public final class VpnConnectionReceiver_MembersInjector implements MembersInjector<VpnConnectionReceiver> {
  private final Provider<VpnManager> vpnManagerProvider;

  private final Provider<PopRepository> popRepositoryProvider;

  private final Provider<ServerSorter> serverSorterProvider;

  public VpnConnectionReceiver_MembersInjector(
      Provider<VpnManager> vpnManagerProvider,
      Provider<PopRepository> popRepositoryProvider,
      Provider<ServerSorter> serverSorterProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is kept
    // until its get() call throws.
    assert vpnManagerProvider != null;
    this.vpnManagerProvider = vpnManagerProvider;
    assert popRepositoryProvider != null;
    this.popRepositoryProvider = popRepositoryProvider;
    assert serverSorterProvider != null;
    this.serverSorterProvider = serverSorterProvider;
  }

  public static MembersInjector<VpnConnectionReceiver> create(
      Provider<VpnManager> vpnManagerProvider,
      Provider<PopRepository> popRepositoryProvider,
      Provider<ServerSorter> serverSorterProvider) {
    // Argument order must match the constructor: vpnManager, then popRepository, then
    // serverSorter.
    return new VpnConnectionReceiver_MembersInjector(
        vpnManagerProvider, popRepositoryProvider, serverSorterProvider);
  }

  @Override
  public void injectMembers(VpnConnectionReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with a fresh get() per injection, so a provider that
    // throws leaves the later fields unset.
    instance.vpnManager = vpnManagerProvider.get();
    instance.popRepository = popRepositoryProvider.get();
    instance.serverSorter = serverSorterProvider.get();
  }
}
