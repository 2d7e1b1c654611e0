package com.cyvano.android.vpn.api;

import rx.e_2;

/**
 * Holds one lazily built wrapper around apiConfig for this instance.
 */
public class CachedApiConfig {
    private final ApiConfig apiConfig;
    private e_2<ApiConfig> cachedConfig;

    public CachedApiConfig(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    /**
     * Synchronized so that concurrent first callers share a single cachedConfig.
     */
    public synchronized e_2<ApiConfig> getConfigObservable() {
        if (null == cachedConfig) {
            cachedConfig = e_2.a(apiConfig)
                    .c();
        }

        return cachedConfig;
    }
}
