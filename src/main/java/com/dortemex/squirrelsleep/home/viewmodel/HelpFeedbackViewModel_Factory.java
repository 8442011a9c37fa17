/*
 * Builds HelpFeedbackViewModel for dependency injection from two repositories. get asks each
 * stored provider for an instance on every call and hands both to newInstance, so each call
 * constructs a new ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.HelpFeedbackRepository;
import com.dortemex.squirrelsleep.home.repository.UploadFileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HelpFeedbackViewModel_Factory implements Factory<HelpFeedbackViewModel> {
  private final Provider<HelpFeedbackRepository> helpFeedbackRepositoryProvider;

  private final Provider<UploadFileRepository> uploadFileRepositoryProvider;

  public HelpFeedbackViewModel_Factory(
      Provider<HelpFeedbackRepository> helpFeedbackRepositoryProvider,
      Provider<UploadFileRepository> uploadFileRepositoryProvider) {
    this.helpFeedbackRepositoryProvider = helpFeedbackRepositoryProvider;
    this.uploadFileRepositoryProvider = uploadFileRepositoryProvider;
  }

  @Override
  public HelpFeedbackViewModel get() {
    // The help-feedback repository is fetched first and the upload repository second, matching the
    // constructor's parameter order. Whether either one is shared or fresh depends on that
    // provider's scoping.
    return newInstance(helpFeedbackRepositoryProvider.get(), uploadFileRepositoryProvider.get());
  }

  public static HelpFeedbackViewModel_Factory create(
      Provider<HelpFeedbackRepository> helpFeedbackRepositoryProvider,
      Provider<UploadFileRepository> uploadFileRepositoryProvider) {
    return new HelpFeedbackViewModel_Factory(helpFeedbackRepositoryProvider, uploadFileRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so repositories obtained another way can be passed in
   * directly; the argument order must match the ViewModel constructor.
   */
  public static HelpFeedbackViewModel newInstance(HelpFeedbackRepository helpFeedbackRepository,
      UploadFileRepository uploadFileRepository) {
    return new HelpFeedbackViewModel(helpFeedbackRepository, uploadFileRepository);
  }
}
