/*
 * Builds HelpAsleepDescViewModel for dependency injection. get asks the stored provider for an
 * AudioPageRepository on each call and passes it to newInstance, so each call constructs a new
 * ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.AudioPageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HelpAsleepDescViewModel_Factory implements Factory<HelpAsleepDescViewModel> {
  private final Provider<AudioPageRepository> audioPageRepositoryProvider;

  public HelpAsleepDescViewModel_Factory(
      Provider<AudioPageRepository> audioPageRepositoryProvider) {
    this.audioPageRepositoryProvider = audioPageRepositoryProvider;
  }

  @Override
  public HelpAsleepDescViewModel get() {
    return newInstance(audioPageRepositoryProvider.get());
  }

  public static HelpAsleepDescViewModel_Factory create(
      Provider<AudioPageRepository> audioPageRepositoryProvider) {
    return new HelpAsleepDescViewModel_Factory(audioPageRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so a repository obtained another way can be passed in
   * directly.
   */
  public static HelpAsleepDescViewModel newInstance(AudioPageRepository audioPageRepository) {
    return new HelpAsleepDescViewModel(audioPageRepository);
  }
}
