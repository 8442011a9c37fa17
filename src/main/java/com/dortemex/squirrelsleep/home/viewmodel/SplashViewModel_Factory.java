/*
 * Builds SplashViewModel objects for Dagger from three repository providers: SplashRepository,
 * AudioPageRepository and CollectionRepository. The constructor and create() only store the
 * providers, so no repository is created until get() runs. get() resolves all three and passes
 * them to newInstance, which forwards them to the view model constructor in the same order;
 * newInstance can also be called directly with repositories already in hand.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AudioPageRepository;
import com.dortemex.squirrelsleep.home.repository.CollectionRepository;
import com.dortemex.squirrelsleep.home.repository.SplashRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  private final Provider<AudioPageRepository> audioPageRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public SplashViewModel_Factory(Provider<SplashRepository> splashRepositoryProvider,
      Provider<AudioPageRepository> audioPageRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.audioPageRepositoryProvider = audioPageRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates these arguments left to right, so the splash repository is obtained first,
    // then the audio page one, then the collection one; each call returns a new view model.
    return newInstance(splashRepositoryProvider.get(), audioPageRepositoryProvider.get(), collectionRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<AudioPageRepository> audioPageRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new SplashViewModel_Factory(splashRepositoryProvider, audioPageRepositoryProvider, collectionRepositoryProvider);
  }

  public static SplashViewModel newInstance(SplashRepository splashRepository,
      AudioPageRepository audioPageRepository, CollectionRepository collectionRepository) {
    return new SplashViewModel(splashRepository, audioPageRepository, collectionRepository);
  }
}
