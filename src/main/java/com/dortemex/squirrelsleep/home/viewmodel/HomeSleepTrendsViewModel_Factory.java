/*
 * Builds HomeSleepTrendsViewModel objects for Dagger: the factory holds a provider for the
 * repository, and each get() pulls a repository from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeSleepTrendsViewModel_Factory implements Factory<HomeSleepTrendsViewModel> {
  private final Provider<HomeSleepMonitorRepository> repositoryProvider;

  public HomeSleepTrendsViewModel_Factory(Provider<HomeSleepMonitorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeSleepTrendsViewModel get() {
    // Every call builds a new view model; whether the repository is shared between them depends on
    // how the provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static HomeSleepTrendsViewModel_Factory create(
      Provider<HomeSleepMonitorRepository> repositoryProvider) {
    return new HomeSleepTrendsViewModel_Factory(repositoryProvider);
  }

  public static HomeSleepTrendsViewModel newInstance(HomeSleepMonitorRepository repository) {
    return new HomeSleepTrendsViewModel(repository);
  }
}
