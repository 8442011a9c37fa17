/*
 * Dagger factory for UploadFileService. It keeps the UploadFileServiceProvider module passed to
 * create and, on every get(), calls provideUploadFileService on that module through a static
 * helper. No result is stored between calls. If the module returns null, checkNotNullFromProvides
 * throws a NullPointerException instead of passing the null on.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.UploadFileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UploadFileServiceProvider_BindUploadFileServiceFactory implements Factory<UploadFileService> {
  /**
   * Module supplying every service from this factory; it is assigned once and never changed.
   */
  private final UploadFileServiceProvider uploadFileServiceProvider;

  public UploadFileServiceProvider_BindUploadFileServiceFactory(
      UploadFileServiceProvider uploadFileServiceProvider) {
    this.uploadFileServiceProvider = uploadFileServiceProvider;
  }

  @Override
  public UploadFileService get() {
    return provideUploadFileService(uploadFileServiceProvider);
  }

  /**
   * Shared by get() and direct callers; the check means a caller receives a non-null service or an
   * exception.
   */
  public static UploadFileService provideUploadFileService(
      UploadFileServiceProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadFileService());
  }

  public static UploadFileServiceProvider_BindUploadFileServiceFactory create(
      UploadFileServiceProvider uploadFileServiceProvider) {
    return new UploadFileServiceProvider_BindUploadFileServiceFactory(uploadFileServiceProvider);
  }
}
