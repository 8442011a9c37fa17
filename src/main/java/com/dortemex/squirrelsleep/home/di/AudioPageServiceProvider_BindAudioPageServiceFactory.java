/*
 * Dagger factory for AudioPageService. It stores the AudioPageServiceProvider module passed to
 * create and, on each get(), calls the module's provideAudioPageService through a static helper.
 * Nothing is cached here, and a null return is rejected with a NullPointerException by
 * checkNotNullFromProvides.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.AudioPageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AudioPageServiceProvider_BindAudioPageServiceFactory implements Factory<AudioPageService> {
  /**
   * Module whose provideAudioPageService call backs every get() on this factory.
   */
  private final AudioPageServiceProvider audioPageServiceProvider;

  public AudioPageServiceProvider_BindAudioPageServiceFactory(
      AudioPageServiceProvider audioPageServiceProvider) {
    this.audioPageServiceProvider = audioPageServiceProvider;
  }

  @Override
  public AudioPageService get() {
    return provideAudioPageService(audioPageServiceProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so callers receive a non-null service or an
   * exception.
   */
  public static AudioPageService provideAudioPageService(AudioPageServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPageService());
  }

  public static AudioPageServiceProvider_BindAudioPageServiceFactory create(
      AudioPageServiceProvider audioPageServiceProvider) {
    return new AudioPageServiceProvider_BindAudioPageServiceFactory(audioPageServiceProvider);
  }
}
