/*
 * Builds ServerListPresenter instances for Dagger. It keeps one provider for each constructor
 * dependency plus a members injector. Each create call reads every provider, constructs the
 * presenter and passes it through the injector. The static create only wraps the constructor, and
 * get delegates to the instance create, so each lookup yields a new presenter.
 */
package com.velvivia.slider.whitelabelvpn.presenter;

import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;

public final class ServerListPresenterFactory implements dagger.internal.Factory {

    private final dagger.MembersInjector<ServerListPresenter> membersInjector;
    private final javax.inject.Provider<PopRepository> popRepositoryProvider;
    private final javax.inject.Provider<ServerPinger> serverPingerProvider;
    /**
     * Named for sort settings but typed BootPreferences, the object the presenter reads and writes
     * the sort mode through.
     */
    private final javax.inject.Provider<BootPreferences> sortSettingsProvider;
    private final javax.inject.Provider<ConnectionInfo> connectionInfoProvider;

    public ServerListPresenterFactory(dagger.MembersInjector<ServerListPresenter> membersInjector, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerPinger> serverPingerProvider, javax.inject.Provider<BootPreferences> sortSettingsProvider, javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {
        // These asserts run only when JVM assertions are enabled. Without them a null provider is
        // stored and fails only when create calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert popRepositoryProvider != null;
        this.popRepositoryProvider = popRepositoryProvider;
        assert serverPingerProvider != null;
        this.serverPingerProvider = serverPingerProvider;
        assert sortSettingsProvider != null;
        this.sortSettingsProvider = sortSettingsProvider;
        assert connectionInfoProvider != null;
        this.connectionInfoProvider = connectionInfoProvider;
    }

    public ServerListPresenter create() {
        // Arguments follow the constructor: pop repository, pinger, boot preferences, connection
        // info. The types all differ. The result of MembersInjectors.injectMembers with membersInjector is returned.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new ServerListPresenter(popRepositoryProvider.get(), serverPingerProvider.get(), sortSettingsProvider.get(), connectionInfoProvider.get()));
    }

    /**
     * An overload of create by parameters. It returns a factory, not a presenter.
     */
    public static dagger.internal.Factory<ServerListPresenter> create(dagger.MembersInjector<ServerListPresenter> membersInjector, javax.inject.Provider<PopRepository> popRepositoryProvider, javax.inject.Provider<ServerPinger> serverPingerProvider, javax.inject.Provider<BootPreferences> sortSettingsProvider, javax.inject.Provider<ConnectionInfo> connectionInfoProvider) {
        return new ServerListPresenterFactory(membersInjector, popRepositoryProvider, serverPingerProvider, sortSettingsProvider, connectionInfoProvider);
    }

    @Override
    public Object get() {
        // Returns Object because Factory is implemented raw here. Each call builds a new
        // presenter.
        return create();
    }
}
