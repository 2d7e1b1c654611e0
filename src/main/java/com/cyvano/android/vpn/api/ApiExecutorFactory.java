package com.cyvano.android.vpn.api;

import a.a.b_2;
import b.a.a_2;

/**
 * Builds a new ApiExecutor from the current provider values each time b or createExecutor runs.
 */
public final class ApiExecutorFactory implements b_2 {
  private final a_2<HttpCall> httpCallProvider;
  private final a_2<AuthenticatedHttpCall> authHttpCallProvider;
  private final a_2<ResponseStreamMapper> streamMapperProvider;

  @Override
  public Object b() {
    return createExecutor();
  }

  public ApiExecutorFactory(
      a_2<HttpCall> httpCallProvider,
      a_2<AuthenticatedHttpCall> authHttpCallProvider,
      a_2<ResponseStreamMapper> streamMapperProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails in
    // createExecutor.
    assert httpCallProvider != null;
    this.httpCallProvider = httpCallProvider;
    assert authHttpCallProvider != null;
    this.authHttpCallProvider = authHttpCallProvider;
    assert streamMapperProvider != null;
    this.streamMapperProvider = streamMapperProvider;
  }

  public ApiExecutor createExecutor() {
    return new ApiExecutor(
        httpCallProvider.b(),
        authHttpCallProvider.b(),
        streamMapperProvider.b()
    );
  }

  public static b_2<ApiExecutor> create(
      a_2<HttpCall> httpCallProvider,
      a_2<AuthenticatedHttpCall> authHttpCallProvider,
      a_2<ResponseStreamMapper> streamMapperProvider) {
    return new ApiExecutorFactory(httpCallProvider, authHttpCallProvider, streamMapperProvider);
  }
}
