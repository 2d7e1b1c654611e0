/*
 * Dagger factory that builds a new ServerSorter around the pinger from its provider on each get
 * call. It lives in ServerSorter's package because that constructor is package-private.
 */
package com.velvivia.slider.whitelabelvpn.ping;

import com.velvivia.slider.whitelabelvpn.server.ServerPinger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerSorterFactory implements Factory<ServerSorter> {

    private final Provider<ServerPinger> serverPingerProvider;

    public ServerSorterFactory(Provider<ServerPinger> serverPingerProvider) {
        // Checked only when assertions are enabled at runtime.
        assert serverPingerProvider != null;
        this.serverPingerProvider = serverPingerProvider;
    }

    @Override
    public ServerSorter get() {
        return new ServerSorter(serverPingerProvider.get());
    }

    public static Factory<ServerSorter> create(Provider<ServerPinger> serverPingerProvider) {
        return new ServerSorterFactory(serverPingerProvider);
    }
}
