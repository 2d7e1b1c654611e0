/*
 * Supplies the ServerCache from AppModule.provideServerCache, which in turn goes through a
 * ContextFactory and the server package's cache factory. A null cache makes get throw
 * NullPointerException.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.velvivia.slider.whitelabelvpn.server.ServerCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerCacheFactory implements Factory<ServerCache> {
  private final AppModule module;

  public ServerCacheFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServerCache get() {
    return Preconditions.checkNotNull(
        module.provideServerCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerCache> create(AppModule module) {
    return new ServerCacheFactory(module);
  }
}
