/*
 * Dagger factory that builds a VpnStatusPresenter from a VpnConnectPresenter provider and a
 * Context provider, then runs member injection on it. Every get call returns a new presenter, and
 * create is a static shorthand for the constructor.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VpnStatusPresenterFactory implements Factory<VpnStatusPresenter> {

    private final MembersInjector<VpnStatusPresenter> membersInjector;
    private final Provider<VpnConnectPresenter> vpnConnectPresenterProvider;

    private final Provider<Context> contextProvider;

    public VpnStatusPresenterFactory(MembersInjector<VpnStatusPresenter> membersInjector,
            Provider<VpnConnectPresenter> vpnConnectPresenterProvider,
            Provider<Context> contextProvider) {
        // These checks take effect only with assertions enabled at runtime. Otherwise a null
        // argument is first noticed as a NullPointerException in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert vpnConnectPresenterProvider != null;
        this.vpnConnectPresenterProvider = vpnConnectPresenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public VpnStatusPresenter get() {
        // Both providers are queried again on each call.
        return MembersInjectors.injectMembers(membersInjector, new VpnStatusPresenter(
                vpnConnectPresenterProvider.get(),
                contextProvider.get()));
    }

    public static Factory<VpnStatusPresenter> create(
            MembersInjector<VpnStatusPresenter> membersInjector,
            Provider<VpnConnectPresenter> vpnConnectPresenterProvider,
            Provider<Context> contextProvider) {
        return new VpnStatusPresenterFactory(membersInjector, vpnConnectPresenterProvider, contextProvider);
    }
}
