/*
 * Dagger factory that assembles ApiExecutor from its three collaborators: the plain call, the
 * authenticated call and the stream mapper.
 */
package com.cyvano.android.vpn.api;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ApiExecutor from the current provider values each time get or createExecutor runs.
 */
public final class ApiExecutorFactory implements Factory<ApiExecutor> {
  private final Provider<HttpCall> httpCallProvider;
  private final Provider<AuthenticatedHttpCall> authHttpCallProvider;
  private final Provider<ResponseStreamMapper> streamMapperProvider;

  @Override
  public ApiExecutor get() {
    return createExecutor();
  }

  public ApiExecutorFactory(
      Provider<HttpCall> httpCallProvider,
      Provider<AuthenticatedHttpCall> authHttpCallProvider,
      Provider<ResponseStreamMapper> streamMapperProvider) {
    // The asserts reject null providers only when assertions are enabled. Otherwise a null is
    // stored and fails later, in createExecutor, with a NullPointerException.
    assert httpCallProvider != null;
    this.httpCallProvider = httpCallProvider;
    assert authHttpCallProvider != null;
    this.authHttpCallProvider = authHttpCallProvider;
    assert streamMapperProvider != null;
    this.streamMapperProvider = streamMapperProvider;
  }

  public ApiExecutor createExecutor() {
    // Each provider is queried on every call, so whether executors share their call objects and
    // mapper depends on how the providers are scoped.
    return new ApiExecutor(
        httpCallProvider.get(),
        authHttpCallProvider.get(),
        streamMapperProvider.get()
    );
  }

  /**
   * Static entry point that returns the same factory as the constructor, typed as
   * Factory<ApiExecutor>.
   */
  public static Factory<ApiExecutor> create(
      Provider<HttpCall> httpCallProvider,
      Provider<AuthenticatedHttpCall> authHttpCallProvider,
      Provider<ResponseStreamMapper> streamMapperProvider) {
    return new ApiExecutorFactory(httpCallProvider, authHttpCallProvider, streamMapperProvider);
  }
}
