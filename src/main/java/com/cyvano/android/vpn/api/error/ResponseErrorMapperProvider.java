package com.cyvano.android.vpn.api.error;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ResponseErrorMapperProvider implements Factory<ResponseErrorMapper> {
  private final MembersInjector<ResponseErrorMapper> provider;

  public ResponseErrorMapperProvider(MembersInjector<ResponseErrorMapper> provider) {
    // The assert runs only when assertions are enabled; otherwise a null injector is accepted
    // here.
    assert provider != null;
    this.provider = provider;
  }

  @Override 
  public ResponseErrorMapper get() {
    return provideMapper();
  }

  /**
   * Builds and injects a new mapper on every call, so get() never hands out a shared instance.
   */
  public ResponseErrorMapper provideMapper() {
    return MembersInjectors.injectMembers(
        provider, new ResponseErrorMapper());
  }

  public static Factory<ResponseErrorMapper> create(MembersInjector<ResponseErrorMapper> provider) {
    return new ResponseErrorMapperProvider(provider);
  }
}
