/*
 * Builds UploadFileRepository objects for the dependency graph. create stores a Provider of
 * UploadFileService, and each get fetches a service from that provider and hands it to
 * newInstance, which can also be called directly with an existing service.
 */
package com.dortemex.squirrelsleep.home.repository;

import com.dortemex.squirrelsleep.home.service.UploadFileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadFileRepository_Factory implements Factory<UploadFileRepository> {
  private final Provider<UploadFileService> serviceProvider;

  public UploadFileRepository_Factory(Provider<UploadFileService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UploadFileRepository get() {
    // Nothing is cached, so a fresh repository comes back each time, and whether its service is
    // shared depends on serviceProvider's scope.
    return newInstance(serviceProvider.get());
  }

  public static UploadFileRepository_Factory create(
      Provider<UploadFileService> serviceProvider) {
    return new UploadFileRepository_Factory(serviceProvider);
  }

  public static UploadFileRepository newInstance(UploadFileService service) {
    return new UploadFileRepository(service);
  }
}
