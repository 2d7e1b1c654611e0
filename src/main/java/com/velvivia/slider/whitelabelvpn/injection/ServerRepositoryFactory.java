/*
 * Supplies a new ServerPinger on each get by calling AppModule.provideServerPinger. That method is
 * package-private, so this class has to stay in the same package as AppModule.
 */
package com.velvivia.slider.whitelabelvpn.injection;

import com.velvivia.slider.whitelabelvpn.server.ServerPinger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this factory supplies ServerPinger through provideServerPinger.
 */
public final class ServerRepositoryFactory implements Factory<ServerPinger> {
  private final AppModule module;

  /**
   * The assert only runs when assertions are enabled.
   */
  public ServerRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServerPinger get() {
    return Preconditions.checkNotNull(
        module.provideServerPinger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerPinger> create(AppModule module) {
    return new ServerRepositoryFactory(module);
  }
}
