package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.util.BootPreferences;
import com.velvivia.slider.whitelabelvpn.util.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;

/**
 * Builds a new VpnConnectPresenter on every create() call, reading all nine dependency providers
 * afresh each time.
 */
public final class VpnConnectPresenterFactory implements a.a.b_2 {
    private final a.a_2<VpnConnectPresenter> presenterProvider;
    private final b.a.a_2<Context> contextProvider;
    private final b.a.a_2<PopRepository> popRepositoryProvider;
    private final b.a.a_2<ServerRepository> serverRepositoryProvider;
    private final b.a.a_2<SessionManager> sessionManagerProvider;
    private final b.a.a_2<BootPreferences> bootPreferencesProvider;
    private final b.a.a_2<ConnectionState> connectionStateProvider;
    private final b.a.a_2<ServerSorter> popFilterProvider;
    private final b.a.a_2<VpnManager> vpnConnectionProvider;
    private final b.a.a_2<ConnectionInfo> connectionInfoProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored as is
     * and fails later, when create() calls it.
     */
    public VpnConnectPresenterFactory(a.a_2<VpnConnectPresenter> presenterProvider, b.a.a_2<Context> contextProvider, b.a.a_2<PopRepository> popRepositoryProvider, b.a.a_2<ServerRepository> serverRepositoryProvider, b.a.a_2<SessionManager> sessionManagerProvider, b.a.a_2<BootPreferences> bootPreferencesProvider, b.a.a_2<ConnectionState> connectionStateProvider, b.a.a_2<ServerSorter> popFilterProvider, b.a.a_2<VpnManager> vpnConnectionProvider, b.a.a_2<ConnectionInfo> connectionInfoProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert popRepositoryProvider != null;
        this.popRepositoryProvider = popRepositoryProvider;
        assert serverRepositoryProvider != null;
        this.serverRepositoryProvider = serverRepositoryProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert bootPreferencesProvider != null;
        this.bootPreferencesProvider = bootPreferencesProvider;
        assert connectionStateProvider != null;
        this.connectionStateProvider = connectionStateProvider;
        assert popFilterProvider != null;
        this.popFilterProvider = popFilterProvider;
        assert vpnConnectionProvider != null;
        this.vpnConnectionProvider = vpnConnectionProvider;
        assert connectionInfoProvider != null;
        this.connectionInfoProvider = connectionInfoProvider;
    }

    public VpnConnectPresenter create() {
        // Arguments follow the presenter constructor's order: context, pop repository, server
        // repository, session manager, boot preferences, connection state, sorter, VPN manager,
        // connection info. That order differs from the field order above. All nine types differ,
        // so a misordered argument fails to compile. The new instance goes to a.a.c_2.a together
        // with presenterProvider, and that call's result is returned.
        return a.a.c_2.a(presenterProvider, new VpnConnectPresenter(contextProvider.b(), popRepositoryProvider.b(), serverRepositoryProvider.b(), sessionManagerProvider.b(), bootPreferencesProvider.b(), connectionStateProvider.b(), popFilterProvider.b(), vpnConnectionProvider.b(), connectionInfoProvider.b()));
    }

    /**
     * Same as calling the constructor, typed as a.a.b_2<VpnConnectPresenter>.
     */
    public static a.a.b_2<VpnConnectPresenter> newInstance(a.a_2<VpnConnectPresenter> presenterProvider, b.a.a_2<Context> contextProvider, b.a.a_2<PopRepository> popRepositoryProvider, b.a.a_2<ServerRepository> serverRepositoryProvider, b.a.a_2<SessionManager> sessionManagerProvider, b.a.a_2<BootPreferences> bootPreferencesProvider, b.a.a_2<ConnectionState> connectionStateProvider, b.a.a_2<ServerSorter> popFilterProvider, b.a.a_2<VpnManager> vpnConnectionProvider, b.a.a_2<ConnectionInfo> connectionInfoProvider) {
        return new VpnConnectPresenterFactory(presenterProvider, contextProvider, popRepositoryProvider, serverRepositoryProvider, sessionManagerProvider, bootPreferencesProvider, connectionStateProvider, popFilterProvider, vpnConnectionProvider, connectionInfoProvider);
    }

    @Override
    public Object b() {
        return create();
    }
}
