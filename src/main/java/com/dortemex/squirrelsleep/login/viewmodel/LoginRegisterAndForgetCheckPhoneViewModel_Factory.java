/*
 * Creates LoginRegisterAndForgetCheckPhoneViewModel objects for Dagger by pulling a
 * LoginRepository from the held provider on each get and forwarding it to newInstance, yielding a
 * new view model per call.
 */
package com.dortemex.squirrelsleep.login.viewmodel;

import com.dortemex.squirrelsleep.login.repository.LoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginRegisterAndForgetCheckPhoneViewModel_Factory implements Factory<LoginRegisterAndForgetCheckPhoneViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  public LoginRegisterAndForgetCheckPhoneViewModel_Factory(
      Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginRegisterAndForgetCheckPhoneViewModel get() {
    // The repository is fetched again on each call; repeated instances share it only if its
    // binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static LoginRegisterAndForgetCheckPhoneViewModel_Factory create(
      Provider<LoginRepository> repositoryProvider) {
    return new LoginRegisterAndForgetCheckPhoneViewModel_Factory(repositoryProvider);
  }

  public static LoginRegisterAndForgetCheckPhoneViewModel newInstance(
      LoginRepository repository) {
    // Usable without a provider when a repository is already at hand.
    return new LoginRegisterAndForgetCheckPhoneViewModel(repository);
  }
}
