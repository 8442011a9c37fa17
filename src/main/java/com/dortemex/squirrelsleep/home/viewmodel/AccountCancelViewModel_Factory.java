/*
 * Builds AccountCancelViewModel for dependency injection. get asks the stored provider for a
 * UserInfoRepository on each call and passes it to newInstance, so each call constructs a new
 * ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountCancelViewModel_Factory implements Factory<AccountCancelViewModel> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public AccountCancelViewModel_Factory(Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public AccountCancelViewModel get() {
    return newInstance(userInfoRepositoryProvider.get());
  }

  public static AccountCancelViewModel_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new AccountCancelViewModel_Factory(userInfoRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so a repository obtained another way can be passed in
   * directly.
   */
  public static AccountCancelViewModel newInstance(UserInfoRepository userInfoRepository) {
    return new AccountCancelViewModel(userInfoRepository);
  }
}
