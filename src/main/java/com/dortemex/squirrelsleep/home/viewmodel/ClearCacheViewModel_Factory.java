/*
 * Builds ClearCacheViewModel for dependency injection. get asks the stored provider for a
 * HomeSleepMonitorRepository on each call and passes it to newInstance, so each call constructs a
 * new ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ClearCacheViewModel_Factory implements Factory<ClearCacheViewModel> {
  private final Provider<HomeSleepMonitorRepository> homeSleepMonitorRepositoryProvider;

  public ClearCacheViewModel_Factory(
      Provider<HomeSleepMonitorRepository> homeSleepMonitorRepositoryProvider) {
    this.homeSleepMonitorRepositoryProvider = homeSleepMonitorRepositoryProvider;
  }

  @Override
  public ClearCacheViewModel get() {
    // Whether the repository is shared or fresh depends on the provider's own scoping, not on this
    // factory.
    return newInstance(homeSleepMonitorRepositoryProvider.get());
  }

  public static ClearCacheViewModel_Factory create(
      Provider<HomeSleepMonitorRepository> homeSleepMonitorRepositoryProvider) {
    return new ClearCacheViewModel_Factory(homeSleepMonitorRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so a repository obtained another way can be passed in
   * directly.
   */
  public static ClearCacheViewModel newInstance(
      HomeSleepMonitorRepository homeSleepMonitorRepository) {
    return new ClearCacheViewModel(homeSleepMonitorRepository);
  }
}
