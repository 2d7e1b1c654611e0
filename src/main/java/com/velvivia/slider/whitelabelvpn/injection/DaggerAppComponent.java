/*
 * Builds the app's object graph and hands parts of it to screens, the application and broadcast
 * receivers. A Builder holds one AppModule and creates a default one in build when none was set.
 * The private constructor then runs initialize, which assigns each provider field once, in a fixed
 * order, from the module and from providers assigned before it. Chains run from shared preferences
 * and Context through authentication, HTTP calls, login and session state, then server data and
 * the VPN manager, and end in presenters and receivers. Each inject overload only passes its
 * target to one members injector made in that pass, so inject works as soon as build returns.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvano.android.vpn.api.ApiConfig;
import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.AuthenticatedHttpCall;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.HttpCall;
import com.cyvano.android.vpn.api.HttpCallFactory;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.LoginErrorMapper;
import com.cyvano.android.vpn.api.auth.LoginManager;
import com.cyvano.android.vpn.api.auth.LoginResponseHandler;
import com.cyvano.android.vpn.api.auth.RefreshRequestBuilder;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;
import com.cyvano.android.vpn.api.error.ResponseErrorMapper;
import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.connection.ConnectionTimer;
import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.VpnManager;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.logging.CrashlyticsReporter;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorter;
import com.velvivia.slider.whitelabelvpn.ping.ServerSorterFactory;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;
import com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfo;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionSettingsPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.ConnectionStatusPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.LoginPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.MainPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenter;
import com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenter;
import com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver;
import com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver;
import com.velvivia.slider.whitelabelvpn.server.CountryLookup;
import com.velvivia.slider.whitelabelvpn.server.PopRepository;
import com.velvivia.slider.whitelabelvpn.server.ServerCache;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.server.ServerRemoteSource;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;
import com.velvivia.slider.whitelabelvpn.server.VpnConnector;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;
import com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferences;
import com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector;
import com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector;

import okhttp3.OkHttpClient;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dependency graph for the app: every provider is built once in the constructor through
 * initialize, and the inject overloads only hand those providers to member injectors.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read only by applicationInjector, so the crash reporter is handed out only through inject
     * for the application.
     */
    private Provider<CrashlyticsReporter> crashlyticsReporterProvider;

    private Provider<ConnectionState> connectionStateProvider;

    private Provider<HttpCall> httpCallProvider;

    private Provider<ApiConfig> apiConfigProvider;

    private Provider<ServerSorter> serverSorterProvider;

    /**
     * Assigned from the context, boot-preferences and credential-store providers, and read only
     * when vpnManagerProvider is built.
     */
    private Provider connectionRequestFactoryProvider;

    private Provider<ConnectionTimer> connectionTimerProvider;

    private Provider<ServerRepository> serverRepositoryProvider;

    /**
     * Built from vpnStatusPresenterProvider; inject(ConnectingPresenterInjector) is its only user.
     */
    private MembersInjector<ConnectingPresenterInjector> connectingPresenterInjector;

    private Provider<Context> contextProvider;

    /**
     * Wrapped in DoubleCheck, so loginPresenterProvider and vpnConnectPresenterProvider both draw
     * the same SessionManager instance from it.
     */
    private Provider<SessionManager> sessionManagerProvider;

    private Provider<AccountInfoPreferences> accountInfoPreferencesProvider;

    private Provider<VpnStatusPresenter> vpnStatusPresenterProvider;

    private MembersInjector<LoginPresenterInjector> loginPresenterInjector;

    private MembersInjector<WhiteLabelApplication> applicationInjector;

    private Provider<PopRepository> popRepositoryProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<PopServerListPresenter> popServerListPresenterProvider;

    private MembersInjector<MainPresenterInjector> mainPresenterInjector;

    /**
     * Wrapped in DoubleCheck and read by mainPresenterInjector, vpnStatusPresenterProvider,
     * connectionStatusPresenterProvider, mainPresenterProvider and
     * connectionSettingsPresenterProvider, so all five receive the same VpnConnectPresenter.
     */
    private Provider<VpnConnectPresenter> vpnConnectPresenterProvider;

    private Provider<ServerPinger> serverPingerProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<LocationStore> locationStoreProvider;

    private Provider<OkHttpClient> okHttpProvider;

    /**
     * Raw-typed like connectionRequestFactoryProvider; a type mismatch with VpnManagerProvider.create would only
     * show up at run time.
     */
    private Provider notificationHelperProvider;

    /**
     * Wrapped in DoubleCheck; vpnConnectPresenterProvider, vpnConnectorProvider and
     * vpnConnectionReceiverInjector all receive this one provider and therefore one VpnManager.
     */
    private Provider<VpnManager> vpnManagerProvider;

    private Provider<CachedApiConfig> cachedApiConfigProvider;

    private Provider<CredentialStore> credentialStoreProvider;

    private Provider<ServerRemoteSource> serverRemoteSourceProvider;

    private MembersInjector<ServerListPresenterInjector> serverListPresenterInjector;

    private MembersInjector<PopListPresenterInjector> popListPresenterInjector;

    private Provider<ServerListPresenter> serverListPresenterProvider;

    private Provider<ConnectionInfo> connectionInfoProvider;

    private Provider<AuthenticatedHttpCall> authenticatedHttpCallProvider;

    /**
     * Wrapped in DoubleCheck, so every reader gets the same SharedPreferences object for the life
     * of this component.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private MembersInjector<CountryListPresenterInjector> countryListPresenterInjector;

    private Provider<CountryListPresenter> countryListPresenterProvider;

    private Provider<CountryLookup> countryLookupProvider;

    private MembersInjector<ConnectionSettingsPresenterInjector> connectionSettingsPresenterInjector;

    private Provider<ConnectionSettingsPresenter> connectionSettingsPresenterProvider;

    private MembersInjector<SwitchServerReceiver> switchServerReceiverInjector;

    private MembersInjector<ConnectionStatusPresenterInjector> connectionStatusPresenterInjector;

    private Provider<ConnectionStatusPresenter> connectionStatusPresenterProvider;

    private Provider<ResponseErrorMapper> responseErrorMapperProvider;

    /**
     * Wrapped in DoubleCheck; serverRemoteSourceProvider and serverRepositoryProvider both receive
     * it, so the remote source and the repository share one ServerCache.
     */
    private Provider<ServerCache> serverCacheProvider;

    private Provider<VpnPreferences> vpnPreferencesProvider;

    private Provider<ApiExecutor> apiExecutorProvider;

    private Provider<TokenExpiryChecker> tokenExpiryCheckerProvider;

    private MembersInjector<VpnConnectionReceiver> vpnConnectionReceiverInjector;

    private Provider<UserTokenPreferences> userTokenPreferencesProvider;

    private Provider<RefreshRequestBuilder> refreshRequestBuilderProvider;

    private Provider<LoginErrorMapper> loginErrorMapperProvider;

    private Provider<LoginManager> loginManagerProvider;

    /**
     * Wrapped in DoubleCheck, so each of its readers gets one AuthStore instance rather than
     * separate copies.
     */
    private Provider<AuthStore> authStoreProvider;

    private Provider<BootPreferences> bootPreferencesProvider;

    private Provider<LoginResponseHandler> loginResponseHandlerProvider;

    private Provider<VpnConnector> vpnConnectorProvider;

    private MembersInjector<SliderPresenterInjector> sliderPresenterInjector;

    private Provider<MainPresenter> mainPresenterProvider;

    private DaggerAppComponent(Builder builder) {
        // Only Builder.build calls this private constructor, and it passes itself, so builder is
        // never null here; the assert adds a check only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The only way to get a component, since the constructor is private: builder().build() gives
     * one on a default AppModule, while builder().applicationModule(m).build() uses m.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is the rule here: a factory receives the current value of each provider field, so a
     * field read before it is assigned is passed as null. Move a line only below every assignment
     * it reads. Where a factory call is wrapped in DoubleCheck.provider, the field holds what that call
     * returns, and later factories receive that value, not the bare factory.
     */
    private void initialize(final Builder builder) {
        // Assigned first because accountInfoPreferencesProvider, userTokenPreferencesProvider and
        // locationStoreProvider all read it.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(com.velvivia.slider.whitelabelvpn.injection.SharedPreferencesFactory.create(builder.applicationModule));
        // Not wrapped in DoubleCheck; its only reader is the VpnApiFactory call just below, whose
        // result becomes vpnPreferencesProvider.
        this.accountInfoPreferencesProvider =
                com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferencesFactory.create(sharedPreferencesProvider);
        // Wrapped in DoubleCheck; crashlyticsReporterProvider, loginResponseHandlerProvider and
        // sessionManagerProvider later receive this same provider.
        this.vpnPreferencesProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.injection.VpnApiFactory.create(
                                builder.applicationModule, accountInfoPreferencesProvider));
        // Reads the same shared-preferences provider as the account-info one above;
        // authStoreProvider is its only reader.
        this.userTokenPreferencesProvider =
                com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferencesFactory.create(
                        sharedPreferencesProvider);
        // The AuthStore provider feeds tokenExpiryCheckerProvider, authenticatedHttpCallProvider, loginResponseHandlerProvider,
        // refreshRequestBuilderProvider and sessionManagerProvider, so it has to stay ahead of all of them.
        this.authStoreProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.injection.VpnClientFactory.create(
                                builder.applicationModule, userTokenPreferencesProvider));
        // Not wrapped; read by crashlyticsReporterProvider, loginManagerProvider and
        // sessionManagerProvider, all of which are assigned further down.
        this.tokenExpiryCheckerProvider =
                com.cyvano.android.vpn.api.auth.TokenExpiryCheckerFactory.create(authStoreProvider);
        // Not needed by the providers above, but must precede crashlyticsReporterProvider and everything
        // after it that takes a Context.
        this.contextProvider = ContextFactory.create(builder.applicationModule);
        this.crashlyticsReporterProvider =
                com.velvivia.slider.whitelabelvpn.logging.CrashlyticsReporterFactory.create(
                        vpnPreferencesProvider, tokenExpiryCheckerProvider, contextProvider);
        // Depends on crashlyticsReporterProvider, which in turn needs vpnPreferencesProvider, tokenExpiryCheckerProvider and
        // contextProvider to be set already.
        this.applicationInjector =
                com.velvivia.slider.whitelabelvpn.ApplicationMembersInjector.create(crashlyticsReporterProvider);
        // The OkHttpClient provider comes straight from applicationModule with no DoubleCheck
        // wrapper in this class; httpCallProvider and authenticatedHttpCallProvider both take it.
        this.okHttpProvider =
                OkHttpClientFactory.create(builder.applicationModule);
        // NetworkClientFactory has no import, so it resolves in this file's own package, as do
        // ContextFactory, OkHttpClientFactory, CredentialStoreFactory, SettingsFactory,
        // AnalyticsPreferencesFactory and the unqualified ServerRepositoryFactory. Both call
        // providers and loginManagerProvider read this NetworkMonitor provider.
        this.networkMonitorProvider =
                NetworkClientFactory.create(builder.applicationModule, contextProvider);
        // Plain calls use okHttpProvider and networkMonitorProvider; authenticatedHttpCallProvider below adds the
        // AuthStore provider for authenticated calls. ApiExecutor takes both.
        this.httpCallProvider =
                HttpCallFactory.create(okHttpProvider, networkMonitorProvider);
        // MembersInjectors.noOp() gives a members injector that does nothing, so the built
        // AuthenticatedHttpCall gets no field injection from this component; later factory calls
        // pass the same argument with the same effect.
        this.authenticatedHttpCallProvider =
                com.cyvano.android.vpn.api.AuthenticatedHttpCallFactory.create(
                        MembersInjectors.noOp(),
                        okHttpProvider,
                        authStoreProvider,
                        networkMonitorProvider);
        // ResponseStreamMapperFactory.getInstance() is called in place rather than read from a
        // field, so it has no place in the ordering; only the two call providers above have to
        // come before this line.
        this.apiExecutorProvider =
                com.cyvano.android.vpn.api.ApiExecutorFactory.create(
                        httpCallProvider,
                        authenticatedHttpCallProvider,
                        com.cyvano.android.vpn.api.ResponseStreamMapperFactory.getInstance());
        // Reads authStoreProvider and vpnPreferencesProvider, and is assigned here so that it
        // exists before loginManagerProvider takes it.
        this.loginResponseHandlerProvider =
                com.cyvano.android.vpn.api.auth.LoginResponseHandlerFactory.create(
                        authStoreProvider, vpnPreferencesProvider);
        // Takes no other provider, so its only ordering rule is to stay above
        // loginManagerProvider.
        this.loginErrorMapperProvider =
                com.cyvano.android.vpn.api.auth.LoginErrorMapperFactory.create(
                        MembersInjectors.noOp());
        // The ApiConfig comes from VpnManagerFactory; cachedApiConfigProvider wraps it as a
        // CachedApiConfig, and that wrapper, not this provider, is what later factories get.
        this.apiConfigProvider =
                com.velvivia.slider.whitelabelvpn.injection.VpnManagerFactory.create(
                        builder.applicationModule);
        // Its readers are refreshRequestBuilderProvider, loginManagerProvider and
        // serverRemoteSourceProvider. Nothing else in this class reads apiConfigProvider, so the
        // rest of the graph sees the config only through this wrapper.
        this.cachedApiConfigProvider =
                DoubleCheck.provider(com.cyvano.android.vpn.api.CachedApiConfigFactory.create(apiConfigProvider));
        // Combines the cached config with the AuthStore; loginManagerProvider is its only reader.
        this.refreshRequestBuilderProvider =
                com.cyvano.android.vpn.api.auth.RefreshRequestBuilderFactory.create(
                        cachedApiConfigProvider, authStoreProvider);
        // Takes seven providers, all assigned above; reordering any of apiExecutorProvider,
        // loginResponseHandlerProvider, loginErrorMapperProvider, tokenExpiryCheckerProvider, refreshRequestBuilderProvider,
        // cachedApiConfigProvider or networkMonitorProvider below this line would pass null.
        this.loginManagerProvider =
                DoubleCheck.provider(
                        com.cyvano.android.vpn.api.auth.LoginManagerFactory.create(
                                apiExecutorProvider,
                                loginResponseHandlerProvider,
                                loginErrorMapperProvider,
                                tokenExpiryCheckerProvider,
                                refreshRequestBuilderProvider,
                                cachedApiConfigProvider,
                                networkMonitorProvider));
        // Not wrapped; sessionManagerProvider, loginPresenterProvider and
        // connectionRequestFactoryProvider each receive it.
        this.credentialStoreProvider =
                CredentialStoreFactory.create(builder.applicationModule, contextProvider);
        // Must follow loginManagerProvider and credentialStoreProvider, the last two of its six
        // inputs to be assigned; the memoised SessionManager then feeds loginPresenterProvider and
        // vpnConnectPresenterProvider.
        this.sessionManagerProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.session.storage.SessionManagerFactory
                                .create(
                                        contextProvider,
                                        loginManagerProvider,
                                        vpnPreferencesProvider,
                                        authStoreProvider,
                                        tokenExpiryCheckerProvider,
                                        credentialStoreProvider));
        // The LoginPresenter provider comes from StateFactory.newInstance with the session and
        // credential providers; loginPresenterInjector below is its only reader.
        this.loginPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.StateFactory.newInstance(
                        MembersInjectors.noOp(),
                        sessionManagerProvider,
                        credentialStoreProvider);
        this.loginPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjectorFactory.create(
                        loginPresenterProvider);
        // Created through ResponseErrorMapperProvider.create with only a no-op injector, so it
        // could sit anywhere above serverRemoteSourceProvider, its only reader.
        this.responseErrorMapperProvider =
                com.cyvano.android.vpn.api.error.ResponseErrorMapperProvider.create(
                        MembersInjectors.noOp());
        // Memoised and built from Context alone, with no other provider to wait for.
        this.serverCacheProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.ServerCacheFactory.create(
                                contextProvider));
        // Gathers the cached config, the executor, the error mapper and the server cache; it is
        // unwrapped, and serverRepositoryProvider is its only reader.
        this.serverRemoteSourceProvider =
                com.velvivia.slider.whitelabelvpn.server.ServerRemoteSourceFactory.create(
                        cachedApiConfigProvider,
                        apiExecutorProvider,
                        responseErrorMapperProvider,
                        serverCacheProvider);
        // ServerRepository feeds PopRepository, the settings provider (locationStoreProvider),
        // CountryLookup and VpnConnectPresenter; it must stay ahead of each.
        this.serverRepositoryProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.ServerRepositoryFactory.create(
                                serverRemoteSourceProvider, serverCacheProvider));
        // Memoised on top of the memoised ServerRepository; vpnConnectPresenterProvider,
        // serverListPresenterProvider, vpnConnectorProvider and vpnConnectionReceiverInjector all
        // receive it.
        this.popRepositoryProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.PopRepositoryFactory.create(
                                serverRepositoryProvider));
        // Not wrapped and built from Context; read by the connection-request and VPN manager
        // providers and by six presenter providers below.
        this.bootPreferencesProvider =
                com.velvivia.slider.whitelabelvpn.preferences.BootPreferencesFactory.create(
                        contextProvider);
        // The ConnectionState provider comes from AnalyticsPreferencesFactory and is memoised;
        // vpnConnectPresenterProvider is its only reader.
        this.connectionStateProvider =
                DoubleCheck.provider(AnalyticsPreferencesFactory.create(builder.applicationModule));
        // This ServerRepositoryFactory is the one in this package and yields the ServerPinger
        // provider; it is a different class from the server-package ServerRepositoryFactory used
        // for serverRepositoryProvider. serverSorterProvider and serverListPresenterProvider read
        // it.
        this.serverPingerProvider =
                ServerRepositoryFactory.create(builder.applicationModule);
        // ServerSorterFactory is imported from the ping package; the sorter is unwrapped and read
        // by vpnConnectPresenterProvider, vpnConnectorProvider and vpnConnectionReceiverInjector.
        this.serverSorterProvider =
                ServerSorterFactory.create(serverPingerProvider);
        // Comes from SettingsFactory and reads both SharedPreferences and ServerRepository, so it
        // must follow both; vpnManagerProvider and vpnConnectorProvider read it.
        this.locationStoreProvider =
                SettingsFactory.create(
                        builder.applicationModule,
                        sharedPreferencesProvider,
                        serverRepositoryProvider);
        // ConnectionTimerFactory.provider() takes no inputs, and the DoubleCheck wrapper turns the
        // timer into one shared instance.
        this.connectionTimerProvider =
                DoubleCheck.provider(com.velvivia.slider.whitelabelvpn.connection.ConnectionTimerFactory.provider());
        // Built from Context only; vpnManagerProvider is its only reader.
        this.notificationHelperProvider =
                com.velvivia.slider.whitelabelvpn.connection.NotificationHelperProvider.create(
                        contextProvider);
        this.connectionRequestFactoryProvider =
                com.velvivia.slider.whitelabelvpn.connection.ConnectionRequestFactoryProvider.create(
                        contextProvider, bootPreferencesProvider, credentialStoreProvider);
        // VpnManager needs the settings, timer, notification-helper and connection-request
        // providers, so all of them are assigned just above it.
        this.vpnManagerProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.connection.VpnManagerProvider.create(
                                contextProvider,
                                bootPreferencesProvider,
                                locationStoreProvider,
                                connectionTimerProvider,
                                notificationHelperProvider,
                                connectionRequestFactoryProvider));
        // Memoised ConnectionInfo from Context; vpnConnectPresenterProvider,
        // connectionStatusPresenterProvider, mainPresenterProvider, serverListPresenterProvider
        // and popServerListPresenterProvider receive it.
        this.connectionInfoProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfoFactory.create(
                                contextProvider));
        // Takes ten arguments, the no-op injector plus nine providers; the last of those assigned
        // is connectionInfoProvider just above, so this line cannot move higher.
        this.vpnConnectPresenterProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenterFactory
                                .create(
                                        MembersInjectors.noOp(),
                                        contextProvider,
                                        popRepositoryProvider,
                                        serverRepositoryProvider,
                                        sessionManagerProvider,
                                        bootPreferencesProvider,
                                        connectionStateProvider,
                                        serverSorterProvider,
                                        vpnManagerProvider,
                                        connectionInfoProvider));
        // inject(MainPresenterInjector) is fed straight from vpnConnectPresenterProvider, while
        // MainPresenter itself goes to sliderPresenterInjector further down.
        this.mainPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjectorFactory.create(
                        vpnConnectPresenterProvider);
        // Combines the shared VpnConnectPresenter with Context and is unwrapped;
        // connectingPresenterInjector is its only reader.
        this.vpnStatusPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenterFactory.create(
                        MembersInjectors.noOp(), vpnConnectPresenterProvider, contextProvider);
        this.connectingPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjectorFactory
                        .create(vpnStatusPresenterProvider);
        // Unwrapped; connectionStatusPresenterInjector is its only reader.
        this.connectionStatusPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter
                        .ConnectionStatusPresenterFactory.create(
                                MembersInjectors.noOp(),
                                vpnConnectPresenterProvider,
                                bootPreferencesProvider,
                                connectionInfoProvider);
        this.connectionStatusPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjectorFactory
                        .create(connectionStatusPresenterProvider);
        // Combines Context, boot preferences, connection info and the shared VpnConnectPresenter;
        // sliderPresenterInjector is its only reader.
        this.mainPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.MainPresenterFactory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        bootPreferencesProvider,
                        connectionInfoProvider,
                        vpnConnectPresenterProvider);
        this.sliderPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjectorFactory.create(
                        mainPresenterProvider);
        // Reads popRepositoryProvider and serverPingerProvider; its result goes to
        // popListPresenterInjector, not to serverListPresenterInjector.
        this.serverListPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenterFactory
                        .create(
                                MembersInjectors.noOp(),
                                popRepositoryProvider,
                                serverPingerProvider,
                                bootPreferencesProvider,
                                connectionInfoProvider);
        this.popListPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjectorFactory.create(
                        serverListPresenterProvider);
        // Reads the shared VpnConnectPresenter and boot preferences;
        // connectionSettingsPresenterInjector is its only reader.
        this.connectionSettingsPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter
                        .ConnectionSettingsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                vpnConnectPresenterProvider,
                                bootPreferencesProvider);
        this.connectionSettingsPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjectorFactory
                        .create(connectionSettingsPresenterProvider);
        // Takes only boot preferences and connection info and is handed to
        // serverListPresenterInjector, the reverse of the pairing used for ServerListPresenter
        // above.
        this.popServerListPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenterFactory
                        .create(
                                MembersInjectors.noOp(), bootPreferencesProvider, connectionInfoProvider);
        this.serverListPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjectorFactory
                        .create(popServerListPresenterProvider);
        // Starts a three-step chain: ServerRepository feeds CountryLookup, which feeds
        // CountryListPresenter, which feeds countryListPresenterInjector.
        this.countryLookupProvider =
                com.velvivia.slider.whitelabelvpn.server.CountryLookupFactory.create(
                        serverRepositoryProvider);
        this.countryListPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenterFactory
                        .create(MembersInjectors.noOp(), countryLookupProvider);
        this.countryListPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjectorFactory
                        .create(countryListPresenterProvider);
        // Combines VpnManager, the location store, the sorter and PopRepository;
        // switchServerReceiverInjector is its only reader.
        this.vpnConnectorProvider =
                com.velvivia.slider.whitelabelvpn.server.VpnConnectorFactory.create(
                        vpnManagerProvider,
                        locationStoreProvider,
                        serverSorterProvider,
                        popRepositoryProvider);
        this.switchServerReceiverInjector =
                com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver_MembersInjector
                        .create(vpnConnectorProvider);
        // Last assignment in the pass; its three inputs, VpnManager, PopRepository and
        // ServerSorter, are all set well above.
        this.vpnConnectionReceiverInjector =
                com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver_MembersInjector
                        .create(vpnManagerProvider, popRepositoryProvider, serverSorterProvider);
    }

    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.WhiteLabelApplication application) {
        // applicationInjector exists only after the constructor has run initialize, and it was
        // created from crashlyticsReporterProvider alone.
        applicationInjector.injectMembers(application);
    }

    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector presenter) {
        loginPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector presenter) {
        // This injector was built from vpnConnectPresenterProvider alone, not from
        // mainPresenterProvider.
        mainPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjector presenter) {
        connectingPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjector presenter) {
        connectionStatusPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector presenter) {
        // This injector was built from mainPresenterProvider, the only place MainPresenter is
        // handed out.
        sliderPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector presenter) {
        // This injector was built from serverListPresenterProvider.
        popListPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector presenter) {
        connectionSettingsPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector presenter) {
        // This injector was built from popServerListPresenterProvider.
        serverListPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector presenter) {
        countryListPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver receiver) {
        // This injector was built from vpnConnectorProvider alone.
        switchServerReceiverInjector.injectMembers(receiver);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver receiver) {
        // This injector was built from the VpnManager, PopRepository and ServerSorter providers.
        vpnConnectionReceiverInjector.injectMembers(receiver);
    }

    public static final class Builder {
        /**
         * Null until applicationModule(...) sets it or build supplies a default.
         */
        private AppModule applicationModule;

        private Builder() {}

        public com.velvivia.slider.whitelabelvpn.injection.AppComponent build() {
            // The default is stored in the builder, so a second build on the same builder reuses
            // that same AppModule.
            if (applicationModule == null) {
                this.applicationModule = new AppModule();
            }
            // Each build makes a new component with its own initialize pass, so two builds give
            // two sets of DoubleCheck providers that share no memoised instances.
            return new DaggerAppComponent(this);
        }

        /**
         * The stored module is what Preconditions.checkNotNull returns for the argument. Returns this so calls can
         * be chained before build.
         */
        public Builder applicationModule(AppModule applicationModule) {
            // Preconditions.checkNotNull throws NullPointerException for null, so a null module
            // fails here instead of falling back to the default in build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
