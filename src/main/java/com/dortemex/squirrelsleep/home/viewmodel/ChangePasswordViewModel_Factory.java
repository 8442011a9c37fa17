/*
 * Builds ChangePasswordViewModel for dependency injection. get asks the stored provider for an
 * AuthApiRepository on each call and passes it to newInstance, so each call constructs a new
 * ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AuthApiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AuthApiRepository> authApiRepositoryProvider;

  public ChangePasswordViewModel_Factory(
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    this.authApiRepositoryProvider = authApiRepositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    return newInstance(authApiRepositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(authApiRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so a repository obtained another way can be passed in
   * directly.
   */
  public static ChangePasswordViewModel newInstance(AuthApiRepository authApiRepository) {
    return new ChangePasswordViewModel(authApiRepository);
  }
}
