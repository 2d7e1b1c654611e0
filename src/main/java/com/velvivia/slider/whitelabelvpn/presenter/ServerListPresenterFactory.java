package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

/**
 * Builds a new ServerListPresenter on every create() call, reading all four dependency providers
 * afresh each time.
 */
public final class ServerListPresenterFactory implements dagger.internal.Factory {

    private final dagger.MembersInjector<ServerListPresenter> presenterProvider;
    private final javax.inject.Provider<PopRepository> popRepositoryProvider;
    private final javax.inject.Provider<ServerPinger> pingServiceProvider;
    private final javax.inject.Provider<BootPreferences> sortSettingsProvider;
    private final javax.inject.Provider<ConnectionInfo> connectionSelectorProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails later, in create().
     */
    public ServerListPresenterFactory(dagger.MembersInjector<ServerListPresenter> presenterProvider, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerPinger> pingServiceProvider, javax.inject.Provider<BootPreferences> sortSettingsProvider, javax.inject.Provider<ConnectionInfo> connectionSelectorProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert popRepositoryProvider != null;
        this.popRepositoryProvider = popRepositoryProvider;
        assert pingServiceProvider != null;
        this.pingServiceProvider = pingServiceProvider;
        assert sortSettingsProvider != null;
        this.sortSettingsProvider = sortSettingsProvider;
        assert connectionSelectorProvider != null;
        this.connectionSelectorProvider = connectionSelectorProvider;
    }

    public ServerListPresenter create() {
        // Arguments follow the constructor: pop repository, pinger, boot preferences, connection
        // info. The types all differ. The result of a.a.c_2.a with presenterProvider is returned.
        return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new ServerListPresenter(popRepositoryProvider.get(), pingServiceProvider.get(), sortSettingsProvider.get(), connectionSelectorProvider.get()));
    }

    public static dagger.internal.Factory<ServerListPresenter> create(dagger.MembersInjector<ServerListPresenter> presenterProvider, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerPinger> pingServiceProvider, javax.inject.Provider<BootPreferences> sortSettingsProvider, javax.inject.Provider<ConnectionInfo> connectionSelectorProvider) {
        return new ServerListPresenterFactory(presenterProvider, popRepositoryProvider, pingServiceProvider, sortSettingsProvider, connectionSelectorProvider);
    }

    @Override
    public Object get() {
        return create();
    }
}
