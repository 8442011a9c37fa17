/*
 * Builds HelpFeedbackRepository objects for the dependency graph. create stores a Provider of
 * HelpFeedbackService, and get asks that provider for a service and passes it to newInstance,
 * which can also be called directly with a service the caller already holds.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.HelpFeedbackService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HelpFeedbackRepository_Factory implements Factory<HelpFeedbackRepository> {
  private final Provider<HelpFeedbackService> serviceProvider;

  public HelpFeedbackRepository_Factory(Provider<HelpFeedbackService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HelpFeedbackRepository get() {
    // Every call constructs another repository, and whether its service is shared is decided by
    // how serviceProvider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static HelpFeedbackRepository_Factory create(
      Provider<HelpFeedbackService> serviceProvider) {
    return new HelpFeedbackRepository_Factory(serviceProvider);
  }

  public static HelpFeedbackRepository newInstance(HelpFeedbackService service) {
    return new HelpFeedbackRepository(service);
  }
}
