/*
 * Supplies the base URL, API key, app version and user agent strings.
 */
package com.cyvano.android.vpn.api;

public interface ApiConfig {
    String getBaseUrl();

    String getApiKey();

    String getAppVersion();

    String getUserAgent();
}
