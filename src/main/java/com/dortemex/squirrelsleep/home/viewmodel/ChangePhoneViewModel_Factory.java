/*
 * Builds ChangePhoneViewModel for dependency injection. get asks the stored provider for an
 * AuthApiRepository on each call and passes it to newInstance, so each call constructs a new
 * ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AuthApiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChangePhoneViewModel_Factory implements Factory<ChangePhoneViewModel> {
  private final Provider<AuthApiRepository> authApiRepositoryProvider;

  public ChangePhoneViewModel_Factory(Provider<AuthApiRepository> authApiRepositoryProvider) {
    this.authApiRepositoryProvider = authApiRepositoryProvider;
  }

  @Override
  public ChangePhoneViewModel get() {
    return newInstance(authApiRepositoryProvider.get());
  }

  public static ChangePhoneViewModel_Factory create(
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    return new ChangePhoneViewModel_Factory(authApiRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so an existing repository can be passed in directly.
   */
  public static ChangePhoneViewModel newInstance(AuthApiRepository authApiRepository) {
    return new ChangePhoneViewModel(authApiRepository);
  }
}
