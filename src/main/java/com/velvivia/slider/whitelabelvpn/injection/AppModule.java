/*
 * Builds the objects that the injection factories hand out, based on an Application stored through
 * setApplication. That setter must run first: getContext returns the stored value, and with none
 * set the factories' checkNotNull throws NullPointerException. getSharedPreferences also fails
 * without an application. Most providers construct a new object on each call. The two preference
 * providers instead return their argument, typed as a library interface.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.AuthStore;
import com.cyvano.android.vpn.api.network.NetworkMonitor;
import com.solrenex.ipvanish.vpn.api.network.ConnectivityNetworkChecker;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;
import com.velvivia.slider.whitelabelvpn.api.impl.ApiConfig;
import com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferences;
import com.velvivia.slider.whitelabelvpn.server.ServerCache;
import com.velvivia.slider.whitelabelvpn.connection.LocationStore;
import com.velvivia.slider.whitelabelvpn.connection.PreferencesConnectionSettings;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.server.ServerRepository;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppModule {

    private Application application;

    /**
     * The field is not final and is not set in a constructor, so the module is unusable until this
     * runs. Calling it again only changes what later calls see.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public OkHttpClient provideOkHttpClient() {
        // A new client with 15 seconds for each of connect, read and write is built on every call.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * No wrapper is built here. The UserTokenPreferences object itself is returned as the
     * AuthStore, so the two share all state.
     */
    public AuthStore provideAuthStore(UserTokenPreferences preferences) {
        return preferences;
    }

    /**
     * Same pattern as above: the AccountInfoPreferences argument is returned as the
     * VpnPreferences.
     */
    public VpnPreferences provideVpnPreferences(AccountInfoPreferences accountInfoPreferences) {
        return accountInfoPreferences;
    }

    /**
     * The return type carries its full package because the imported ApiConfig is the app's own
     * type, which is what gets returned.
     */
    public com.cyvano.android.vpn.api.ApiConfig provideApiConfig() {
        return new ApiConfig();
    }

    /**
     * Each call builds a new PreferencesConnectionSettings over the given preferences and
     * repository.
     */
    public LocationStore provideLocationStore(SharedPreferences preferences, ServerRepository serverRepository) {
        return new PreferencesConnectionSettings(preferences, serverRepository);
    }

    public CredentialStore provideCredentialStore(Context context) {
        return new CredentialStore(context);
    }

    ServerPinger provideServerPinger() {
        return new ServerPinger();
    }

    NetworkMonitor provideNetworkMonitor(Context context) {
        return new ConnectivityNetworkChecker(context);
    }

    ServerCache provideServerCache() {
        // A ContextFactory over this module is passed along, so the Context given to the cache
        // factory comes from this module's getContext.
        return com.velvivia.slider.whitelabelvpn.server.ServerCacheFactory.create(ContextFactory.create(this)).get();
    }

}
