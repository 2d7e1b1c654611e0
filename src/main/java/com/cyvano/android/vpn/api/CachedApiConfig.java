/*
 * Hands out one shared Observable of the ApiConfig, built on the first request.
 */
package com.cyvano.android.vpn.api;

import rx.Observable;

public class CachedApiConfig {
    private final ApiConfig apiConfig;
    private Observable<ApiConfig> cachedConfig;

    public CachedApiConfig(ApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    /**
     * Because the method is synchronized, the null check and the assignment happen together, so
     * concurrent first callers all get the same cached Observable.
     */
    public synchronized Observable<ApiConfig> getConfigObservable() {
        if (null == cachedConfig) {
            cachedConfig = Observable.just(apiConfig)
                    .cache();
        }

        return cachedConfig;
    }
}
