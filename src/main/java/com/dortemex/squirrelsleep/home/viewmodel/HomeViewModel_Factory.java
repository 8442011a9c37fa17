/*
 * Creates HomeViewModel instances for Dagger from an AudioPageRepository provider; get() resolves
 * the provider on each call and hands the result to the static newInstance, which can also be
 * called directly with a repository already in hand.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AudioPageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AudioPageRepository> audioPageRepositoryProvider;

  public HomeViewModel_Factory(Provider<AudioPageRepository> audioPageRepositoryProvider) {
    this.audioPageRepositoryProvider = audioPageRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The provider is asked again on every get(), so this factory caches no repository.
    return newInstance(audioPageRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<AudioPageRepository> audioPageRepositoryProvider) {
    return new HomeViewModel_Factory(audioPageRepositoryProvider);
  }

  public static HomeViewModel newInstance(AudioPageRepository audioPageRepository) {
    return new HomeViewModel(audioPageRepository);
  }
}
