/*
 * Enum singleton factory: get and create each return a new ConnectionTimer, and provider() exposes
 * the single INSTANCE as a Factory.
 */
package com.velvivia.slider.whitelabelvpn.connection;

import dagger.internal.Factory;

public enum ConnectionTimerFactory implements Factory<ConnectionTimer> {
    INSTANCE;

    @Override public ConnectionTimer get() {
        return create();
    }

    public ConnectionTimer create() {
        return new ConnectionTimer();
    }

    public static Factory<ConnectionTimer> provider() {
        return INSTANCE;
    }
}
