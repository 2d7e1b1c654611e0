/*
 * Supplies VpnConnectPresenter instances for Dagger. It keeps nine providers, one for each
 * constructor parameter, and a members injector. Each create call reads every provider once,
 * builds the presenter and passes it through the injector. Whether presenters share a repository,
 * a VpnManager or a ConnectionState therefore depends on what those providers return. The static
 * create only wraps the constructor, and get delegates to the instance create.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import android.content.Context;

import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;

public final class VpnConnectPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<VpnConnectPresenter> membersInjector;
    /**
     * The presenter passes this Context to VpnService.prepare when it asks for VPN permission.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PopRepository> popRepositoryProvider;
    private final javax.inject.Provider<ServerRepository> serverRepositoryProvider;
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;
    private final javax.inject.Provider<BootPreferences> bootPreferencesProvider;
    /**
     * The presenter writes states 1, 2 and 3 into this object, and the view subscribes to it.
     */
    private final javax.inject.Provider<ConnectionState> connectionStateProvider;
    private final javax.inject.Provider<ServerSorter> serverSorterProvider;
    /**
     * The presenter uses this to connect, disconnect and check whether the VPN is disconnected.
     */
    private final javax.inject.Provider<VpnManager> vpnManagerProvider;
    /**
     * Holds the stored server choice. The presenter reads it to decide whether to connect and
     * overwrites it with the server actually used.
     */
    private final javax.inject.Provider<ConnectionInfo> connectionInfoProvider;

    public VpnConnectPresenterFactory(dagger.MembersInjector<VpnConnectPresenter> membersInjector, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerRepository> serverRepositoryProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<BootPreferences> bootPreferencesProvider, javax.inject.Provider<ConnectionState> connectionStateProvider, javax.inject.Provider<ServerSorter> serverSorterProvider, javax.inject.Provider<VpnManager> vpnManagerProvider, javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {
        // These asserts run only with JVM assertions enabled. Without them a null provider is
        // stored and fails only when create calls get on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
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
        assert serverSorterProvider != null;
        this.serverSorterProvider = serverSorterProvider;
        assert vpnManagerProvider != null;
        this.vpnManagerProvider = vpnManagerProvider;
        assert connectionInfoProvider != null;
        this.connectionInfoProvider = connectionInfoProvider;
    }

    public VpnConnectPresenter create() {
        // Arguments follow the presenter constructor's order: context, pop repository, server
        // repository, session manager, boot preferences, connection state, sorter, VPN manager,
        // connection info. That order differs from the field order above. All nine types differ,
        // so a misordered argument fails to compile. The new instance goes to injectMembers together
        // with membersInjector, and that call's result is returned.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new VpnConnectPresenter(contextProvider.get(), popRepositoryProvider.get(), serverRepositoryProvider.get(), sessionManagerProvider.get(), bootPreferencesProvider.get(), connectionStateProvider.get(), serverSorterProvider.get(), vpnManagerProvider.get(), connectionInfoProvider.get()));
    }

    /**
     * Same as calling the constructor, typed as dagger.internal.Factory<VpnConnectPresenter>.
     */
    public static dagger.internal.Factory<VpnConnectPresenter> create(dagger.MembersInjector<VpnConnectPresenter> membersInjector, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerRepository> serverRepositoryProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<BootPreferences> bootPreferencesProvider, javax.inject.Provider<ConnectionState> connectionStateProvider, javax.inject.Provider<ServerSorter> serverSorterProvider, javax.inject.Provider<VpnManager> vpnManagerProvider, javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {
        // Arguments keep the constructor's order, which here matches the field order.
        return new VpnConnectPresenterFactory(membersInjector, contextProvider, popRepositoryProvider, serverRepositoryProvider, sessionManagerProvider, bootPreferencesProvider, connectionStateProvider, serverSorterProvider, vpnManagerProvider, connectionInfoProvider);
    }

    @Override
    public Object get() {
        // Returns Object because Factory is implemented raw. Each call builds a new presenter.
        return create();
    }
}
