/*
 * Dagger factory that builds a ServerCache from the Context its provider returns.
 */
package com.velvivia.slider.whitelabelvpn.server;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link ServerCache} instances from a {@link Context} provider.
 */
public final class ServerCacheFactory implements Factory<ServerCache> {
  private final Provider<Context> contextProvider;

  public ServerCacheFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call makes a new ServerCache with its own memory list and scheduler; instances share only
   * the disk cache file.
   */
  public ServerCache get() {
    return new ServerCache(contextProvider.get());
  }

  public static Factory<ServerCache> create(Provider<Context> contextProvider) {
    return new ServerCacheFactory(contextProvider);
  }
}
