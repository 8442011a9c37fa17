/*
 * Builds MineAccountViewModel objects for Dagger from two repository providers, one for
 * LoginRepository and one for AuthApiRepository. The constructor stores both; get() resolves them
 * and passes the results to newInstance, which forwards them to the view model constructor in the
 * same order.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AuthApiRepository;
import com.dortemex.squirrelsleep.login.repository.LoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineAccountViewModel_Factory implements Factory<MineAccountViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AuthApiRepository> authApiRepositoryProvider;

  public MineAccountViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.authApiRepositoryProvider = authApiRepositoryProvider;
  }

  @Override
  public MineAccountViewModel get() {
    // Arguments are evaluated left to right, so the login repository is obtained before the auth
    // repository on each call, and each call yields a new view model.
    return newInstance(loginRepositoryProvider.get(), authApiRepositoryProvider.get());
  }

  public static MineAccountViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    return new MineAccountViewModel_Factory(loginRepositoryProvider, authApiRepositoryProvider);
  }

  public static MineAccountViewModel newInstance(LoginRepository loginRepository,
      AuthApiRepository authApiRepository) {
    return new MineAccountViewModel(loginRepository, authApiRepository);
  }
}
