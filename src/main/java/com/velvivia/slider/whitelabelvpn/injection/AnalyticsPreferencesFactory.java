/*
 * A Factory whose get() returns a fresh ConnectionState on every call; create() ignores its
 * AppModule argument and needs no providers.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.velvivia.slider.whitelabelvpn.util.ConnectionState;

import dagger.internal.Factory;

/**
 * Builds a new ConnectionState on every get; AppModule has no provider method for it, so the
 * component scopes the result to keep one instance.
 */
public final class AnalyticsPreferencesFactory implements Factory<ConnectionState> {

  @Override
  public ConnectionState get() {
    return new ConnectionState();
  }

  public static Factory<ConnectionState> create(AppModule module) {
    return new AnalyticsPreferencesFactory();
  }
}
