package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.util.BootPreferences;
import com.velvivia.slider.whitelabelvpn.util.ConnectionInfo;

/**
 * Builds a new ServerListPresenter on every create() call, reading all four dependency providers
 * afresh each time.
 */
public final class ServerListPresenterFactory implements a.a.b_2 {

    private final a.a_2<ServerListPresenter> presenterProvider;
    private final b.a.a_2<PopRepository> popRepositoryProvider;
    private final b.a.a_2<ServerPinger> pingServiceProvider;
    private final b.a.a_2<BootPreferences> sortSettingsProvider;
    private final b.a.a_2<ConnectionInfo> connectionSelectorProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails later, in create().
     */
    public ServerListPresenterFactory(a.a_2<ServerListPresenter> presenterProvider, b.a.a_2<PopRepository> popRepositoryProvider, b.a.a_2<ServerPinger> pingServiceProvider, b.a.a_2<BootPreferences> sortSettingsProvider, b.a.a_2<ConnectionInfo> connectionSelectorProvider) {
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
        return a.a.c_2.a(presenterProvider, new ServerListPresenter(popRepositoryProvider.b(), pingServiceProvider.b(), sortSettingsProvider.b(), connectionSelectorProvider.b()));
    }

    public static a.a.b_2<ServerListPresenter> newInstance(a.a_2<ServerListPresenter> presenterProvider, b.a.a_2<PopRepository> popRepositoryProvider, b.a.a_2<ServerPinger> pingServiceProvider, b.a.a_2<BootPreferences> sortSettingsProvider, b.a.a_2<ConnectionInfo> connectionSelectorProvider) {
        return new ServerListPresenterFactory(presenterProvider, popRepositoryProvider, pingServiceProvider, sortSettingsProvider, connectionSelectorProvider);
    }

    @Override
    public Object b() {
        return create();
    }
}
