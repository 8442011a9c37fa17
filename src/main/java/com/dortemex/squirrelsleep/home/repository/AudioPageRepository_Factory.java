/*
 * Builds AudioPageRepository objects for the dependency graph. create stores a Provider of
 * AudioPageService, and each get fetches a service from it and passes it to newInstance, which can
 * also be used directly with an existing service.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.AudioPageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AudioPageRepository_Factory implements Factory<AudioPageRepository> {
  private final Provider<AudioPageService> serviceProvider;

  public AudioPageRepository_Factory(Provider<AudioPageService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AudioPageRepository get() {
    // Each call yields a new repository, and whether its service is shared comes down to how
    // serviceProvider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static AudioPageRepository_Factory create(Provider<AudioPageService> serviceProvider) {
    return new AudioPageRepository_Factory(serviceProvider);
  }

  public static AudioPageRepository newInstance(AudioPageService service) {
    return new AudioPageRepository(service);
  }
}
