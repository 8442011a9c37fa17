/*
 * Builds LoginConfigViewModel objects for Dagger: get asks the stored LoginRepository provider for
 * a repository and passes it to newInstance, so each get call constructs a new view model.
 */
package com.dortemex.squirrelsleep.login.viewmodel;

import com.dortemex.squirrelsleep.login.repository.LoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginConfigViewModel_Factory implements Factory<LoginConfigViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  public LoginConfigViewModel_Factory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginConfigViewModel get() {
    // The provider is queried on every call, so whether the repository is shared depends on its
    // binding's scope.
    return newInstance(repositoryProvider.get());
  }

  public static LoginConfigViewModel_Factory create(
      Provider<LoginRepository> repositoryProvider) {
    return new LoginConfigViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry that bypasses the provider and takes a ready repository directly.
   */
  public static LoginConfigViewModel newInstance(LoginRepository repository) {
    return new LoginConfigViewModel(repository);
  }
}
