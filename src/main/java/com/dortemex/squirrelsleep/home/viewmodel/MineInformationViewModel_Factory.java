/*
 * Produces MineInformationViewModel objects for Dagger from providers of UserInfoRepository and
 * UploadFileRepository. The providers are stored at construction and only resolved when get()
 * runs, so building the factory creates no repository. create() is a static alias for the
 * constructor, and newInstance lets a caller pass repositories directly.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.UploadFileRepository;
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineInformationViewModel_Factory implements Factory<MineInformationViewModel> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<UploadFileRepository> uploadFileRepositoryProvider;

  public MineInformationViewModel_Factory(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<UploadFileRepository> uploadFileRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.uploadFileRepositoryProvider = uploadFileRepositoryProvider;
  }

  @Override
  public MineInformationViewModel get() {
    // User info is resolved first, then the upload repository, matching the parameter order of
    // newInstance; every call yields a fresh view model.
    return newInstance(userInfoRepositoryProvider.get(), uploadFileRepositoryProvider.get());
  }

  public static MineInformationViewModel_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<UploadFileRepository> uploadFileRepositoryProvider) {
    return new MineInformationViewModel_Factory(userInfoRepositoryProvider, uploadFileRepositoryProvider);
  }

  public static MineInformationViewModel newInstance(UserInfoRepository userInfoRepository,
      UploadFileRepository uploadFileRepository) {
    return new MineInformationViewModel(userInfoRepository, uploadFileRepository);
  }
}
