/*
 * Supplies the account API settings through the library's ApiConfig interface. The key, app
 * version and user agent are constants, and the user agent is built from APP_VERSION as
 * "WhiteLabelVpn/1.0.0 (Android)". getBaseUrl reads the system property again on every call, so a
 * value set later takes effect from the next call.
 */
package com.velvivia.slider.whitelabelvpn.api.impl;

/**
 * The account API settings. URL scheme: the base URL is a format pattern ending in "%s", by
 * default "http://127.0.0.1:8089/api%s" (the stub server in stubs/, README), changed with the
 * system property api.base.url. Its %s takes a path: ServerRemoteSource passes "/servers"
 * (GET .../api/servers), LoginManager and RefreshRequestBuilder pass the API key, which is
 * therefore a path segment with its slash (POST .../api/k7w2q9vx4m for login and refresh).
 * The key must match "api_key" in stubs/data/accounts.json.
 */
public class ApiConfig implements com.cyvano.android.vpn.api.ApiConfig {

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/api%s";
    private static final String API_KEY = "/k7w2q9vx4m";
    private static final String APP_VERSION = "1.0.0";

    @Override
    public String getBaseUrl() {
        // The property replaces the whole pattern, so a custom value must keep its %s for the path
        // or key to be inserted.
        return System.getProperty("api.base.url", DEFAULT_BASE_URL);
    }

    @Override
    public String getApiKey() {
        return API_KEY;
    }

    @Override
    public String getAppVersion() {
        return APP_VERSION;
    }

    @Override
    public String getUserAgent() {
        return "WhiteLabelVpn/" + APP_VERSION + " (Android)";
    }
}
