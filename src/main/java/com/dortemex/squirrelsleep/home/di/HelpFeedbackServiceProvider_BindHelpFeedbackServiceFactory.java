/*
 * Dagger factory for HelpFeedbackService. It holds the HelpFeedbackServiceProvider module passed
 * to create and, on every get(), calls the module's provideHelpFeedbackService through a static
 * helper. This class caches nothing, and checkNotNullFromProvides turns a null return into a
 * NullPointerException.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.HelpFeedbackService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory implements Factory<HelpFeedbackService> {
  /**
   * Source of every service value; it is set once by the constructor and never reassigned.
   */
  private final HelpFeedbackServiceProvider helpFeedbackServiceProvider;

  public HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory(
      HelpFeedbackServiceProvider helpFeedbackServiceProvider) {
    this.helpFeedbackServiceProvider = helpFeedbackServiceProvider;
  }

  @Override
  public HelpFeedbackService get() {
    return provideHelpFeedbackService(helpFeedbackServiceProvider);
  }

  /**
   * Usable without a factory instance; the result is checked so a null from the module method
   * cannot pass through.
   */
  public static HelpFeedbackService provideHelpFeedbackService(
      HelpFeedbackServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpFeedbackService());
  }

  public static HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory create(
      HelpFeedbackServiceProvider helpFeedbackServiceProvider) {
    return new HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory(helpFeedbackServiceProvider);
  }
}
