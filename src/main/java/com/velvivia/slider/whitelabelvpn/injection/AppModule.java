package com.velvivia.slider.whitelabelvpn.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvano.android.vpn.api.AccountInfoStore;
import com.cyvano.android.vpn.api.ApiConfiguration;
import com.cyvano.android.vpn.api.UserTokenStore;
import com.cyvano.android.vpn.api.network.AndroidNetworkClient;
import com.cyvano.android.vpn.api.network.NetworkClient;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;
import com.velvivia.slider.whitelabelvpn.api.impl.ApiConfig;
import com.velvivia.slider.whitelabelvpn.session.storage.UserTokenPreferences;
import com.velvivia.slider.whitelabelvpn.cache.ServerCache;
import com.velvivia.slider.whitelabelvpn.connection.ConnectionSettings;
import com.velvivia.slider.whitelabelvpn.connection.PreferencesConnectionSettings;
import com.velvivia.slider.whitelabelvpn.credentials.CredentialStore;
import com.velvivia.slider.whitelabelvpn.server.ServerPinger;
import com.velvivia.slider.whitelabelvpn.servers.ServerSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppModule {

    /**
     * This must be set through setApplication before any provider runs. Until then getContext
     * returns null, which ContextFactory rejects, and getSharedPreferences has no Context to look
     * up.
     */
    private Application application;

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public SharedPreferences getSharedPreferences() {
        // This is the default preferences file, separate from the "User-Area" file that
        // CredentialStore keeps.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public OkHttpClient provideOkHttpClient() {
        // A new client with 15 seconds for each of a, b and c is built on every call.
        return new OkHttpClient.Builder()
                .a(15, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .c(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The injected preferences object is returned as is, binding it to the interface type.
     */
    public UserTokenStore provideVpnClient(UserTokenPreferences preferences) {
        return preferences;
    }

    /**
     * Same pattern as above: the AccountInfoPreferences argument is returned as the
     * AccountInfoStore.
     */
    public AccountInfoStore provideVpnApi(AccountInfoPreferences adapter) {
        return adapter;
    }

    public ApiConfiguration provideVpnManager() {
        return new ApiConfig();
    }

    public ConnectionSettings provideSettings(SharedPreferences preferences, ServerSettings settings) {
        return new PreferencesConnectionSettings(preferences, settings);
    }

    public CredentialStore provideCredentialStore(Context context) {
        return new CredentialStore(context);
    }

    /**
     * Package-private, unlike most providers, but the factories in this package can still call it.
     */
    ServerPinger provideServerRepository() {
        return new ServerPinger();
    }

    NetworkClient provideNetworkClient(Context context) {
        return new AndroidNetworkClient(context);
    }

    ServerCache provideServerCache() {
        return new ServerCache();
    }

}
