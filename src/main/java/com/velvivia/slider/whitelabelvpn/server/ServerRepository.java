/*
 * Supplies the server list, trying ServerCache first and subscribing to the remote download only
 * when the cache emits nothing, which includes an empty, expired or unreadable cache since the
 * cache turns its own errors into an empty result.
 */
package com.velvivia.slider.whitelabelvpn.server;

import com.velvivia.slider.whitelabelvpn.models.Server;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ServerRepository {

    private final ServerRemoteSource serverRemoteSource;
    private final ServerCache serverCache;

    ServerRepository(ServerRemoteSource serverRemoteSource, ServerCache serverCache) {

        this.serverRemoteSource = serverRemoteSource;
        this.serverCache = serverCache;
    }

    public Observable<List<Server>> getServers() {
        // serverRemoteSource.getServers() is called on every getServers() call, so a new remote observable is built
        // each time.
        return serverCache.getCachedServers()
                .switchIfEmpty(serverRemoteSource.getServers());
    }

    /**
     * Emits every server whose hostname equals the argument, so several or none may come out; it
     * completes without a value when nothing matches, and may trigger a download through
     * getServers.
     */
    public Observable<Server> getServerByHostname(final String hostname) {
        return getServers()
                .flatMap(new Func1<List<Server>, Observable<Server>>() {
                    @Override
                    public Observable<Server> call(List<Server> servers) {
                        return Observable.from(servers);
                    }
                })
                .filter(new Func1<Server, Boolean>() {
                    @Override
                    public Boolean call(Server server) {
                        return server.getHostname().equals(hostname);
                    }
                });
    }
}
