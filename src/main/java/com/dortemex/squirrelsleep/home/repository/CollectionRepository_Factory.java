/*
 * Builds CollectionRepository objects for the dependency graph. create holds a Provider of
 * CollectionService, and get fetches a service from that provider and forwards it to newInstance,
 * which can also be called directly when a service is already available.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.CollectionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CollectionRepository_Factory implements Factory<CollectionRepository> {
  private final Provider<CollectionService> serviceProvider;

  public CollectionRepository_Factory(Provider<CollectionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CollectionRepository get() {
    // No caching here, so each call returns a fresh repository whose service depends on the scope
    // of serviceProvider.
    return newInstance(serviceProvider.get());
  }

  public static CollectionRepository_Factory create(Provider<CollectionService> serviceProvider) {
    return new CollectionRepository_Factory(serviceProvider);
  }

  public static CollectionRepository newInstance(CollectionService service) {
    return new CollectionRepository(service);
  }
}
