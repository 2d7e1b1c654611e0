package com.velvivia.slider.whitelabelvpn.injection;

import android.content.Context;

import com.cyvano.android.vpn.api.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<NetworkMonitor> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public NetworkClientFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The Context is fetched from its provider on every get and wrapped in a new
    // ConnectivityNetworkChecker. A null result from the module throws.
    return Preconditions.checkNotNull(
        module.provideNetworkMonitor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkMonitor> create(AppModule module, Provider<Context> contextProvider) {
    return new NetworkClientFactory(module, contextProvider);
  }
}
