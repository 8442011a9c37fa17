/*
 * Builds CollectionViewModel for dependency injection. get asks the stored provider for a
 * CollectionRepository on each call and passes it to newInstance, so each call constructs a new
 * ViewModel.
 */
package com.dortemex.squirrelsleep.home.viewmodel;

import com.dortemex.squirrelsleep.home.repository.CollectionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CollectionViewModel_Factory implements Factory<CollectionViewModel> {
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public CollectionViewModel_Factory(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public CollectionViewModel get() {
    return newInstance(collectionRepositoryProvider.get());
  }

  public static CollectionViewModel_Factory create(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new CollectionViewModel_Factory(collectionRepositoryProvider);
  }

  /**
   * Static and independent of any provider, so a repository obtained another way can be passed in
   * directly.
   */
  public static CollectionViewModel newInstance(CollectionRepository collectionRepository) {
    return new CollectionViewModel(collectionRepository);
  }
}
