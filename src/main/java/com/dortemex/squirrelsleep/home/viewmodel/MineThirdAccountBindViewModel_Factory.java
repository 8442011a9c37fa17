/*
 * Creates MineThirdAccountBindViewModel objects for Dagger from an AuthApiRepository provider.
 * get() resolves the provider and calls newInstance, which runs the constructor; create() simply
 * wraps the constructor of this factory.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AuthApiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MineThirdAccountBindViewModel_Factory implements Factory<MineThirdAccountBindViewModel> {
  private final Provider<AuthApiRepository> authApiRepositoryProvider;

  public MineThirdAccountBindViewModel_Factory(
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    this.authApiRepositoryProvider = authApiRepositoryProvider;
  }

  @Override
  public MineThirdAccountBindViewModel get() {
    // The provider is resolved anew on every call and no view model is cached, so each get()
    // returns a different object.
    return newInstance(authApiRepositoryProvider.get());
  }

  public static MineThirdAccountBindViewModel_Factory create(
      Provider<AuthApiRepository> authApiRepositoryProvider) {
    return new MineThirdAccountBindViewModel_Factory(authApiRepositoryProvider);
  }

  public static MineThirdAccountBindViewModel newInstance(AuthApiRepository authApiRepository) {
    return new MineThirdAccountBindViewModel(authApiRepository);
  }
}
