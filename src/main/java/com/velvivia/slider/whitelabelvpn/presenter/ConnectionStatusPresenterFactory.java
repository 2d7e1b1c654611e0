/*
 * Dagger factory that builds a ConnectionStatusPresenter from three providers and then runs the
 * members injector on it. Fields injected into the presenter or its BasePresenter are therefore
 * set before get returns. Each get call yields a new presenter.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConnectionStatusPresenterFactory implements Factory<ConnectionStatusPresenter> {

    private final MembersInjector<ConnectionStatusPresenter> membersInjector;

    private final Provider<VpnConnectPresenter> vpnConnectPresenterProvider;
    private final Provider<BootPreferences> protocolSettingsProvider;
    private final Provider<ConnectionInfo> connectionInfoProvider;

    public ConnectionStatusPresenterFactory(MembersInjector<ConnectionStatusPresenter> membersInjector,
            Provider<VpnConnectPresenter> vpnConnectPresenterProvider,
            Provider<BootPreferences> protocolSettingsProvider,
            Provider<ConnectionInfo> connectionInfoProvider) {
        // These asserts guard against null arguments only when assertions are enabled at runtime.
        // Otherwise a null provider or injector surfaces as a NullPointerException in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert vpnConnectPresenterProvider != null;
        this.vpnConnectPresenterProvider = vpnConnectPresenterProvider;
        assert protocolSettingsProvider != null;
        this.protocolSettingsProvider = protocolSettingsProvider;
        assert connectionInfoProvider != null;
        this.connectionInfoProvider = connectionInfoProvider;
    }

    @Override
    public ConnectionStatusPresenter get() {
        // Constructor injection comes first, then member injection on the same instance, and the
        // injected instance is what is returned.
        return MembersInjectors.injectMembers(membersInjector, new ConnectionStatusPresenter(
                vpnConnectPresenterProvider.get(),
                protocolSettingsProvider.get(),
                connectionInfoProvider.get()));
    }

    /**
     * Static shorthand for the constructor, taking the same four arguments in the same order.
     */
    public static Factory<ConnectionStatusPresenter> create(
            MembersInjector<ConnectionStatusPresenter> membersInjector,
            Provider<VpnConnectPresenter> vpnConnectPresenterProvider,
            Provider<BootPreferences> protocolSettingsProvider,
            Provider<ConnectionInfo> connectionInfoProvider) {
        return new ConnectionStatusPresenterFactory(membersInjector,
                vpnConnectPresenterProvider,
                protocolSettingsProvider,
                connectionInfoProvider);
    }
}
