/*
 * Builds SoundFavoriteViewModel objects for Dagger from an AudioPageRepository provider; the
 * provider is stored at construction and only resolved inside get(), which then calls newInstance
 * to run the view model constructor.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AudioPageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SoundFavoriteViewModel_Factory implements Factory<SoundFavoriteViewModel> {
  private final Provider<AudioPageRepository> audioPageRepositoryProvider;

  public SoundFavoriteViewModel_Factory(
      Provider<AudioPageRepository> audioPageRepositoryProvider) {
    this.audioPageRepositoryProvider = audioPageRepositoryProvider;
  }

  @Override
  public SoundFavoriteViewModel get() {
    // Each call resolves the provider again and returns a new view model; whether the repository
    // is shared depends on how the provider is bound.
    return newInstance(audioPageRepositoryProvider.get());
  }

  public static SoundFavoriteViewModel_Factory create(
      Provider<AudioPageRepository> audioPageRepositoryProvider) {
    return new SoundFavoriteViewModel_Factory(audioPageRepositoryProvider);
  }

  public static SoundFavoriteViewModel newInstance(AudioPageRepository audioPageRepository) {
    return new SoundFavoriteViewModel(audioPageRepository);
  }
}
