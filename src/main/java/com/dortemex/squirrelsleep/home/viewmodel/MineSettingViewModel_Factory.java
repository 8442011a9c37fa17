/*
 * Builds MineSettingViewModel objects for Dagger from providers of UserInfoRepository and
 * AppConfigRepository. The factory only holds the providers; get() resolves both on each call and
 * newInstance passes them to the view model constructor. Code that already has both repositories
 * can call newInstance without a factory.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AppConfigRepository;
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineSettingViewModel_Factory implements Factory<MineSettingViewModel> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public MineSettingViewModel_Factory(Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public MineSettingViewModel get() {
    // The user info repository is fetched before the app config repository, and each call produces
    // a new view model.
    return newInstance(userInfoRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }

  public static MineSettingViewModel_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new MineSettingViewModel_Factory(userInfoRepositoryProvider, appConfigRepositoryProvider);
  }

  public static MineSettingViewModel newInstance(UserInfoRepository userInfoRepository,
      AppConfigRepository appConfigRepository) {
    return new MineSettingViewModel(userInfoRepository, appConfigRepository);
  }
}
