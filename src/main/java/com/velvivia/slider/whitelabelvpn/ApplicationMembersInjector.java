/*
 * Dagger members injector that fills WhiteLabelApplication's crash reporter field from a provider.
 * create wraps the constructor, and injectMembers runs on an instance that already exists and
 * takes a value from the provider on each call.
 */
package com.velvivia.slider.whitelabelvpn;

import com.velvivia.slider.whitelabelvpn.logging.CrashlyticsReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns WhiteLabelApplication's package-private crashlyticsReporter field from the provider.
 */
public final class ApplicationMembersInjector implements MembersInjector<WhiteLabelApplication> {
  private final Provider<CrashlyticsReporter> crashlyticsReporterProvider;

  public ApplicationMembersInjector(Provider<CrashlyticsReporter> crashlyticsReporterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at
    // injection.
    assert crashlyticsReporterProvider != null;
    this.crashlyticsReporterProvider = crashlyticsReporterProvider;
  }

  public static MembersInjector<WhiteLabelApplication> create(
      Provider<CrashlyticsReporter> crashlyticsReporterProvider) {
    return new ApplicationMembersInjector(crashlyticsReporterProvider);
  }

  @Override
  public void injectMembers(WhiteLabelApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether instances are shared depends on its binding.
    instance.crashlyticsReporter = crashlyticsReporterProvider.get();
  }
}
