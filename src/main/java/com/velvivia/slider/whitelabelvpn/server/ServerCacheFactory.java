package com.velvivia.slider.whitelabelvpn.server;

import android.content.Context;

import a.a.b_2;
import b.a.a_2;

/**
 * Creates {@link ServerCache} instances from a {@link Context} provider.
 */
public final class ServerCacheFactory implements b_2 {
  private final a_2<Context> contextProvider;

  @Override
  public Object b() {
    return get();
  }

  public ServerCacheFactory(a_2<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new ServerCache on every call. Each starts with an empty memory list, but all share
   * the one disk file.
   */
  public ServerCache get() {
    return new ServerCache(contextProvider.b());
  }

  public static b_2<ServerCache> create(a_2<Context> contextProvider) {
    return new ServerCacheFactory(contextProvider);
  }
}
