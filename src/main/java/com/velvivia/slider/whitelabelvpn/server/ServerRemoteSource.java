/*
 * Downloads the server list from the API, parses the JSON body and saves the result into
 * ServerCache before emitting it. A request Observable is built from the cached API config, run
 * through ApiExecutor with the error mapper, mapped by ServerListParser into a list of Server and
 * passed to saveServers, all subscribed on a single-thread scheduler of its own so one download
 * runs at a time per instance.
 */
package com.velvivia.slider.whitelabelvpn.server;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.cyvano.android.vpn.api.ApiConfig;
import com.cyvano.android.vpn.api.ApiExecutor;
import com.cyvano.android.vpn.api.CachedApiConfig;
import com.cyvano.android.vpn.api.error.ResponseErrorMapper;
import com.velvivia.slider.whitelabelvpn.models.JsonServerListModel;
import com.velvivia.slider.whitelabelvpn.models.Server;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class ServerRemoteSource {
    private final ResponseErrorMapper errorMapper;
    private final CachedApiConfig cachedApiConfig;
    private final ApiExecutor apiExecutor;

    private final ServerCache serverCache;
    private final Scheduler scheduler;

    ServerRemoteSource(CachedApiConfig cachedApiConfig,
                       ApiExecutor apiExecutor,
                       ResponseErrorMapper errorMapper,
                       ServerCache serverCache) {
        this.cachedApiConfig = cachedApiConfig;
        this.apiExecutor = apiExecutor;
        this.errorMapper = errorMapper;
        this.serverCache = serverCache;

        // We only want to allow one server list request at a time
        this.scheduler =
                Schedulers.from(new ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>()));
    }

    /**
     * Asks for the full list with no query string; because saveServers emits nothing for an empty
     * list, an empty response completes without a value.
     */
    public Observable<List<Server>> getServers() {
        return fetchServers(null);
    }

    private Observable<List<Server>> fetchServers(final ServerQueryBuilder query) {
        return apiExecutor.executeAuthStream(buildServersRequest(query), errorMapper)
                .map(new ServerListParser())
                .flatMap(new Func1<List<Server>, Observable<List<Server>>>() {
                    @Override
                    public Observable<List<Server>> call(List<Server> servers) {
                        // Emission waits for the memory and disk cache writes, and a failed disk
                        // write surfaces here as an error.
                        return serverCache.saveServers(servers);
                    }
                })
                .subscribeOn(scheduler) // Only allow one server list update at a time
                .asObservable();
    }

    private Observable<Request> buildServersRequest(final ServerQueryBuilder query) {
        return cachedApiConfig.getConfigObservable()
                .map(new Func1<ApiConfig, Request>() {
                    @Override
                    public Request call(ApiConfig apiConfig) {
                        // The base URL is used as a format pattern whose placeholder receives the
                        // path "/servers".
                        String serverUrl = String.format(apiConfig.getBaseUrl(), "/servers");
                        // A non-null query appends its string, which always starts with "?"
                        // followed by the simple_type parameter.
                        if (query != null) {
                            serverUrl += query.toQueryString();
                        }

                        return new Request.Builder().url(serverUrl).build();
                    }
                });
    }

    /**
     * Reads the whole stream into a JsonServerListModel with LoganSquare and returns its server
     * list; an IOException becomes an Rx error.
     */
    private class ServerListParser implements Func1<InputStream, List<Server>> {

        @Override
        public List<Server> call(InputStream inputStream) {
            try {
                return LoganSquare.parse(
                        inputStream, JsonServerListModel.class).getServers();
            } catch (IOException err) {
                throw Exceptions.propagate(err);
            }
        }
    }

    /**
     * Builds a query string from the non-empty fields. With simpleType false and only region "eu"
     * set, the result is "?simple_type=false&region=eu".
     */
    public static class ServerQueryBuilder {
        private String serverName;
        private String city;
        private String region;
        private String protocol;
        private boolean simpleType;
        /**
         * Starts with "?" so hasParams can tell, by a length above 1, whether a parameter has been
         * added yet.
         */
        private StringBuilder queryBuilder = new StringBuilder("?");

        public String toQueryString() {
            // Parameters go in this fixed order, and simple_type always comes first since its
            // value is never empty.
            appendParam("simple_type", simpleType ? "true" : "false");
            appendParam("region", region);
            appendParam("city", city);
            appendParam("server", serverName);
            appendParam("protocol", protocol);

            return queryBuilder.toString();
        }

        private boolean hasParams() {
            return queryBuilder.length() > 1;
        }

        private void appendParam(String param, String value) {
            // Null or empty values are skipped entirely, with no key written.
            if (!TextUtils.isEmpty(value)) {

                if (hasParams()) {
                    // The separator goes before every parameter except the first, so no leading or
                    // doubled "&" appears.
                    queryBuilder.append("&");
                }

                queryBuilder.append(param)
                        .append("=")
                        .append(value);
            }
        }
    }
}
