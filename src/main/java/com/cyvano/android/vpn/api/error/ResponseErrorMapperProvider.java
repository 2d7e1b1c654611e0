/*
 * Dagger factory that builds a new ResponseErrorMapper on every get() call. Each mapper is passed
 * through the supplied MembersInjector so any injected members are filled before it is returned.
 * create() is the static entry point that wraps an injector in this factory.
 */
package com.cyvano.android.vpn.api.error;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResponseErrorMapperProvider implements Factory<ResponseErrorMapper> {
  private final MembersInjector<ResponseErrorMapper> membersInjector;

  public ResponseErrorMapperProvider(MembersInjector<ResponseErrorMapper> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override 
  public ResponseErrorMapper get() {
    return provideMapper();
  }

  public ResponseErrorMapper provideMapper() {
    return MembersInjectors.injectMembers(
        membersInjector, new ResponseErrorMapper());
  }

  public static Factory<ResponseErrorMapper> create(MembersInjector<ResponseErrorMapper> membersInjector) {
    return new ResponseErrorMapperProvider(membersInjector);
  }
}
