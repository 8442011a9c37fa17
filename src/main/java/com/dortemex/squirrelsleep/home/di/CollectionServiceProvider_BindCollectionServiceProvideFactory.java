/*
 * Dagger factory that yields a CollectionService by calling provideCollectionService on the
 * CollectionServiceProvider module it holds. get() passes that module to the static helper each
 * time, with no caching in this class. A null return from the module becomes a
 * NullPointerException via checkNotNullFromProvides, so callers never receive null.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.CollectionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CollectionServiceProvider_BindCollectionServiceProvideFactory implements Factory<CollectionService> {
  /**
   * Module instance fixed at construction; all services from this factory come from its provide
   * method.
   */
  private final CollectionServiceProvider collectionServiceProvider;

  public CollectionServiceProvider_BindCollectionServiceProvideFactory(
      CollectionServiceProvider collectionServiceProvider) {
    this.collectionServiceProvider = collectionServiceProvider;
  }

  @Override
  public CollectionService get() {
    return provideCollectionService(collectionServiceProvider);
  }

  /**
   * Static helper shared by get() and by direct callers; it applies the non-null check to the
   * module's result.
   */
  public static CollectionService provideCollectionService(
      CollectionServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionService());
  }

  public static CollectionServiceProvider_BindCollectionServiceProvideFactory create(
      CollectionServiceProvider collectionServiceProvider) {
    return new CollectionServiceProvider_BindCollectionServiceProvideFactory(collectionServiceProvider);
  }
}
