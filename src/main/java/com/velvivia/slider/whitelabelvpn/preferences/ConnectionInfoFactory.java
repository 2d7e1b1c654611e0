/*
 * Makes a fresh ConnectionInfo on every get(). Instances share the stored file, but each has its
 * own subject, so observers see only the changes made through the instance they subscribed to.
 */
package com.velvivia.slider.whitelabelvpn.preferences;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionInfoFactory implements Factory<ConnectionInfo> {
  private final Provider<Context> contextProvider;

  public ConnectionInfoFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionInfo get() {
    return new ConnectionInfo(contextProvider.get());
  }

  public static Factory<ConnectionInfo> create(Provider<Context> contextProvider) {
    return new ConnectionInfoFactory(contextProvider);
  }
}
