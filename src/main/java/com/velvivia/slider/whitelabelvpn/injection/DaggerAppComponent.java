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
 * initialize, and the inject overloads only hand those providers to member injectors. Each field's
 * generic type, not its name, says what it supplies (for example, appDataProvider supplies a
 * CrashlyticsReporter).
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<CrashlyticsReporter> appDataProvider;

    private Provider<ConnectionState> analyticsProvider;

    private Provider<HttpCall> apiClientProvider;

    private Provider<ApiConfig> appExecutorProvider;

    private Provider<ServerSorter> accountRepositoryProvider;

    /**
     * Raw-typed, so the compiler does not check what this provider yields against what
     * ConnectionRequestFactoryProvider's result is later passed to.
     */
    private Provider billingProvider;

    private Provider<ConnectionTimer> clockProvider;

    private Provider<ServerRepository> connectionStateProvider;

    private MembersInjector<ConnectingPresenterInjector> connectingPresenterInjector;

    private Provider<Context> contextProvider;

    private Provider<SessionManager> credentialsManagerProvider;

    private Provider<AccountInfoPreferences> credentialsProvider;

    private Provider<VpnStatusPresenter> dialogPresenterProvider;

    private MembersInjector<LoginPresenterInjector> loginPresenterInjector;

    private MembersInjector<WhiteLabelApplication> applicationInjector;

    private Provider<PopRepository> loginProvider;

    private Provider<LoginPresenter> loginManagerProvider;

    private Provider<PopServerListPresenter> loginPresenterProvider;

    private MembersInjector<MainPresenterInjector> mainPresenterInjector;

    private Provider<VpnConnectPresenter> mainPresenterProvider;

    private Provider<ServerPinger> networkMonitorProvider;

    private Provider<NetworkMonitor> networkProvider;

    private Provider<LocationStore> notificationProvider;

    private Provider<OkHttpClient> okHttpProvider;

    /**
     * Raw-typed like billingProvider; a type mismatch with VpnManagerProvider.create would only
     * show up at run time.
     */
    private Provider preferencesStoreProvider;

    private Provider<VpnManager> purchaseProvider;

    private Provider<CachedApiConfig> schedulerProvider;

    private Provider<CredentialStore> serverCacheProvider;

    private Provider<ServerRemoteSource> serverListProvider;

    private MembersInjector<ServerListPresenterInjector> serverListPresenterInjector;

    private MembersInjector<PopListPresenterInjector> reminderPresenterInjector;

    private Provider<ServerListPresenter> reminderPresenterProvider;

    private Provider<ConnectionInfo> serverSelectorProvider;

    private Provider<AuthenticatedHttpCall> sessionProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private MembersInjector<CountryListPresenterInjector> signupPresenterInjector;

    private Provider<CountryListPresenter> signupPresenterProvider;

    private Provider<CountryLookup> signupProvider;

    private MembersInjector<ConnectionSettingsPresenterInjector> splashPresenterInjector;

    private Provider<ConnectionSettingsPresenter> splashPresenterProvider;

    private MembersInjector<SwitchServerReceiver> switchServerReceiverInjector;

    private MembersInjector<ConnectionStatusPresenterInjector> tileControllerInjector;

    private Provider<ConnectionStatusPresenter> tileControllerProvider;

    private Provider<ResponseErrorMapper> tokenProvider;

    private Provider<ServerCache> userSessionProvider;

    private Provider<VpnPreferences> vpnApiProvider;

    private Provider<ApiExecutor> vpnApiProviderRoot;

    private Provider<TokenExpiryChecker> vpnClientProvider;

    private MembersInjector<VpnConnectionReceiver> vpnConnectionReceiverInjector;

    private Provider<UserTokenPreferences> vpnCredentialStoreProvider;

    private Provider<RefreshRequestBuilder> vpnEventProvider;

    private Provider<LoginErrorMapper> vpnLoggerProvider;

    private Provider<LoginManager> vpnManagerProvider;

    private Provider<AuthStore> vpnServiceProvider;

    private Provider<BootPreferences> vpnSettingsProvider;

    private Provider<LoginResponseHandler> vpnStatusProvider;

    private Provider<VpnConnector> receiverDependenciesProvider;

    private MembersInjector<SliderPresenterInjector> widgetPresenterInjector;

    private Provider<MainPresenter> widgetPresenterProvider;

    /**
     * Private, so instances come only from Builder.build. The assert only runs when assertions are
     * enabled; otherwise a null builder fails inside initialize on the first
     * builder.applicationModule read.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * The only way to obtain a component, since both constructors are private.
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
        // Assigned first because credentialsProvider, vpnCredentialStoreProvider and
        // notificationProvider all read it.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(com.velvivia.slider.whitelabelvpn.injection.SharedPreferencesFactory.create(builder.applicationModule));
        this.credentialsProvider =
                com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferencesFactory.create(sharedPreferencesProvider);
        this.vpnApiProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.injection.VpnApiFactory.create(
                                builder.applicationModule, credentialsProvider));
        this.vpnCredentialStoreProvider =
                com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferencesFactory.create(
                        sharedPreferencesProvider);
        // The AuthStore provider feeds vpnClientProvider, sessionProvider, vpnStatusProvider,
        // vpnEventProvider and credentialsManagerProvider, so it has to stay ahead of all of them.
        this.vpnServiceProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.injection.VpnClientFactory.create(
                                builder.applicationModule, vpnCredentialStoreProvider));
        this.vpnClientProvider =
                com.cyvano.android.vpn.api.auth.TokenExpiryCheckerFactory.create(vpnServiceProvider);
        // Not needed by the three providers above, but must precede appDataProvider and everything
        // after it that takes a Context.
        this.contextProvider = ContextFactory.create(builder.applicationModule);
        this.appDataProvider =
                com.velvivia.slider.whitelabelvpn.logging.CrashlyticsReporterFactory.create(
                        vpnApiProvider, vpnClientProvider, contextProvider);
        // Depends on appDataProvider, which in turn needs vpnApiProvider, vpnClientProvider and
        // contextProvider to be set already.
        this.applicationInjector =
                com.velvivia.slider.whitelabelvpn.ApplicationMembersInjector.create(appDataProvider);
        this.okHttpProvider =
                OkHttpClientFactory.create(builder.applicationModule);
        this.networkProvider =
                NetworkClientFactory.create(builder.applicationModule, contextProvider);
        // Plain calls use okHttpProvider and networkProvider; sessionProvider below adds the
        // AuthStore provider for authenticated calls. ApiExecutor takes both.
        this.apiClientProvider =
                HttpCallFactory.create(okHttpProvider, networkProvider);
        this.sessionProvider =
                com.cyvano.android.vpn.api.AuthenticatedHttpCallFactory.create(
                        MembersInjectors.noOp(),
                        okHttpProvider,
                        vpnServiceProvider,
                        networkProvider);
        this.vpnApiProviderRoot =
                com.cyvano.android.vpn.api.ApiExecutorFactory.create(
                        apiClientProvider,
                        sessionProvider,
                        com.cyvano.android.vpn.api.ResponseStreamMapperFactory.getInstance());
        this.vpnStatusProvider =
                com.cyvano.android.vpn.api.auth.LoginResponseHandlerFactory.create(
                        vpnServiceProvider, vpnApiProvider);
        this.vpnLoggerProvider =
                com.cyvano.android.vpn.api.auth.LoginErrorMapperFactory.create(
                        MembersInjectors.noOp());
        // The ApiConfig comes from VpnManagerFactory; schedulerProvider wraps it as a
        // CachedApiConfig, and that wrapper, not this provider, is what later factories get.
        this.appExecutorProvider =
                com.velvivia.slider.whitelabelvpn.injection.VpnManagerFactory.create(
                        builder.applicationModule);
        this.schedulerProvider =
                DoubleCheck.provider(com.cyvano.android.vpn.api.CachedApiConfigFactory.create(appExecutorProvider));
        this.vpnEventProvider =
                com.cyvano.android.vpn.api.auth.RefreshRequestBuilderFactory.create(
                        schedulerProvider, vpnServiceProvider);
        // Takes seven providers, all assigned above; reordering any of vpnApiProviderRoot,
        // vpnStatusProvider, vpnLoggerProvider, vpnClientProvider, vpnEventProvider,
        // schedulerProvider or networkProvider below this line would pass null.
        this.vpnManagerProvider =
                DoubleCheck.provider(
                        com.cyvano.android.vpn.api.auth.LoginManagerFactory.create(
                                vpnApiProviderRoot,
                                vpnStatusProvider,
                                vpnLoggerProvider,
                                vpnClientProvider,
                                vpnEventProvider,
                                schedulerProvider,
                                networkProvider));
        // CredentialStore is read by SessionManager, LoginPresenter and the connection request
        // factory, so it sits before all three.
        this.serverCacheProvider =
                CredentialStoreFactory.create(builder.applicationModule, contextProvider);
        this.credentialsManagerProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.session.storage.SessionManagerFactory
                                .create(
                                        contextProvider,
                                        vpnManagerProvider,
                                        vpnApiProvider,
                                        vpnServiceProvider,
                                        vpnClientProvider,
                                        serverCacheProvider));
        this.loginManagerProvider =
                com.velvivia.slider.whitelabelvpn.presenter.StateFactory.newInstance(
                        MembersInjectors.noOp(),
                        credentialsManagerProvider,
                        serverCacheProvider);
        this.loginPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjectorFactory.create(
                        loginManagerProvider);
        this.tokenProvider =
                com.cyvano.android.vpn.api.error.ResponseErrorMapperProvider.create(
                        MembersInjectors.noOp());
        // The same ServerCache provider goes to both ServerRemoteSource and ServerRepository.
        this.userSessionProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.ServerCacheFactory.create(
                                contextProvider));
        this.serverListProvider =
                com.velvivia.slider.whitelabelvpn.server.ServerRemoteSourceFactory.create(
                        schedulerProvider,
                        vpnApiProviderRoot,
                        tokenProvider,
                        userSessionProvider);
        // ServerRepository feeds PopRepository, the settings provider (notificationProvider),
        // CountryLookup and VpnConnectPresenter; it must stay ahead of each.
        this.connectionStateProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.ServerRepositoryFactory.create(
                                serverListProvider, userSessionProvider));
        this.loginProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.server.PopRepositoryFactory.create(
                                connectionStateProvider));
        this.vpnSettingsProvider =
                com.velvivia.slider.whitelabelvpn.preferences.BootPreferencesFactory.create(
                        contextProvider);
        this.analyticsProvider =
                DoubleCheck.provider(AnalyticsPreferencesFactory.create(builder.applicationModule));
        this.networkMonitorProvider =
                ServerRepositoryFactory.create(builder.applicationModule);
        // ServerSorter is built from the ServerPinger provider, which ServerListPresenter also
        // receives directly.
        this.accountRepositoryProvider =
                ServerSorterFactory.create(networkMonitorProvider);
        this.notificationProvider =
                SettingsFactory.create(
                        builder.applicationModule,
                        sharedPreferencesProvider,
                        connectionStateProvider);
        this.clockProvider =
                DoubleCheck.provider(com.velvivia.slider.whitelabelvpn.connection.ConnectionTimerFactory.provider());
        this.preferencesStoreProvider =
                com.velvivia.slider.whitelabelvpn.connection.NotificationHelperProvider.create(
                        contextProvider);
        this.billingProvider =
                com.velvivia.slider.whitelabelvpn.connection.ConnectionRequestFactoryProvider.create(
                        contextProvider, vpnSettingsProvider, serverCacheProvider);
        // VpnManager needs the settings, clock, notification-helper and connection-request
        // providers, so all of them are assigned just above it.
        this.purchaseProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.connection.VpnManagerProvider.create(
                                contextProvider,
                                vpnSettingsProvider,
                                notificationProvider,
                                clockProvider,
                                preferencesStoreProvider,
                                billingProvider));
        this.serverSelectorProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.preferences.ConnectionInfoFactory.create(
                                contextProvider));
        // This single VpnConnectPresenter provider is passed to VpnStatusPresenter,
        // ConnectionStatusPresenter, MainPresenter and ConnectionSettingsPresenter; they must be
        // built after it.
        this.mainPresenterProvider =
                DoubleCheck.provider(
                        com.velvivia.slider.whitelabelvpn.presenter.VpnConnectPresenterFactory
                                .create(
                                        MembersInjectors.noOp(),
                                        contextProvider,
                                        loginProvider,
                                        connectionStateProvider,
                                        credentialsManagerProvider,
                                        vpnSettingsProvider,
                                        analyticsProvider,
                                        accountRepositoryProvider,
                                        purchaseProvider,
                                        serverSelectorProvider));
        this.mainPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjectorFactory.create(
                        mainPresenterProvider);
        this.dialogPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.VpnStatusPresenterFactory.create(
                        MembersInjectors.noOp(), mainPresenterProvider, contextProvider);
        this.connectingPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectingPresenterInjectorFactory
                        .create(dialogPresenterProvider);
        this.tileControllerProvider =
                com.velvivia.slider.whitelabelvpn.presenter
                        .ConnectionStatusPresenterFactory.create(
                                MembersInjectors.noOp(),
                                mainPresenterProvider,
                                vpnSettingsProvider,
                                serverSelectorProvider);
        this.tileControllerInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectionStatusPresenterInjectorFactory
                        .create(tileControllerProvider);
        this.widgetPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.MainPresenterFactory.create(
                        MembersInjectors.noOp(),
                        contextProvider,
                        vpnSettingsProvider,
                        serverSelectorProvider,
                        mainPresenterProvider);
        this.widgetPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjectorFactory.create(
                        widgetPresenterProvider);
        this.reminderPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.ServerListPresenterFactory
                        .create(
                                MembersInjectors.noOp(),
                                loginProvider,
                                networkMonitorProvider,
                                vpnSettingsProvider,
                                serverSelectorProvider);
        this.reminderPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjectorFactory.create(
                        reminderPresenterProvider);
        this.splashPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter
                        .ConnectionSettingsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                mainPresenterProvider,
                                vpnSettingsProvider);
        this.splashPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjectorFactory
                        .create(splashPresenterProvider);
        // Takes only the boot preferences and ConnectionInfo providers, unlike ServerListPresenter
        // above, which also needs PopRepository and ServerPinger.
        this.loginPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.PopServerListPresenterFactory
                        .create(
                                MembersInjectors.noOp(), vpnSettingsProvider, serverSelectorProvider);
        this.serverListPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjectorFactory
                        .create(loginPresenterProvider);
        this.signupProvider =
                com.velvivia.slider.whitelabelvpn.server.CountryLookupFactory.create(
                        connectionStateProvider);
        this.signupPresenterProvider =
                com.velvivia.slider.whitelabelvpn.presenter.CountryListPresenterFactory
                        .create(MembersInjectors.noOp(), signupProvider);
        this.signupPresenterInjector =
                com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjectorFactory
                        .create(signupPresenterProvider);
        // VpnConnector gets VpnManager, the settings, ServerSorter and PopRepository providers;
        // SwitchServerReceiver gets its members only through this connector.
        this.receiverDependenciesProvider =
                com.velvivia.slider.whitelabelvpn.server.VpnConnectorFactory.create(
                        purchaseProvider,
                        notificationProvider,
                        accountRepositoryProvider,
                        loginProvider);
        this.switchServerReceiverInjector =
                com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver_MembersInjector
                        .create(receiverDependenciesProvider);
        // VpnConnectionReceiver receives VpnManager, PopRepository and ServerSorter directly
        // rather than through VpnConnector.
        this.vpnConnectionReceiverInjector =
                com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver_MembersInjector
                        .create(purchaseProvider, loginProvider, accountRepositoryProvider);
    }

    /**
     * Each inject overload calls the injector that initialize built for that exact type; a new
     * injectable type needs a field, an assignment in initialize and an overload here.
     */
    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.WhiteLabelApplication application) {
        applicationInjector.injectMembers(application);
    }

    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.ui.LoginPresenterInjector presenter) {
        loginPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.MainPresenterInjector presenter) {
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
        tileControllerInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.SliderPresenterInjector presenter) {
        widgetPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(com.velvivia.slider.whitelabelvpn.ui.PopListPresenterInjector presenter) {
        reminderPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ConnectionSettingsPresenterInjector presenter) {
        splashPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.ServerListPresenterInjector presenter) {
        serverListPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.ui.CountryListPresenterInjector presenter) {
        signupPresenterInjector.injectMembers(presenter);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.receivers.SwitchServerReceiver receiver) {
        switchServerReceiverInjector.injectMembers(receiver);
    }

    @Override
    public void inject(
            com.velvivia.slider.whitelabelvpn.receivers.VpnConnectionReceiver receiver) {
        vpnConnectionReceiverInjector.injectMembers(receiver);
    }

    /**
     * Collects the AppModule before the component is built; everything else is wired from it in
     * initialize.
     */
    public static final class Builder {
        private AppModule applicationModule;

        private Builder() {}

        /**
         * A missing module is replaced by a default AppModule and stored on the builder, so a
         * second build call reuses that same module instance. Every call returns a new component
         * with its own providers.
         */
        public com.velvivia.slider.whitelabelvpn.injection.AppComponent build() {
            if (applicationModule == null) {
                this.applicationModule = new AppModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * The stored module is what Preconditions.checkNotNull returns for the argument. Returns this so calls can
         * be chained before build.
         */
        public Builder applicationModule(AppModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
