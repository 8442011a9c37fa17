/*
 * Dagger factory for OssRepository, read from the static OssRepoProvider.INSTANCE. The factory
 * holds no state, so create returns one shared factory from a holder class. Every get() calls
 * provideOssRepository again and turns a null result into a NullPointerException.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.repository.OssRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OssRepoProvider_ProvideOssRepoFactory implements Factory<OssRepository> {
  @Override
  public OssRepository get() {
    return provideOssRepo();
  }

  /**
   * The holder class is initialized by the JVM on the first call, so every caller gets the same
   * factory.
   */
  public static OssRepoProvider_ProvideOssRepoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OssRepository provideOssRepo() {
    return Preconditions.checkNotNullFromProvides(OssRepoProvider.INSTANCE.provideOssRepository());
  }

  private static final class InstanceHolder {
    private static final OssRepoProvider_ProvideOssRepoFactory INSTANCE = new OssRepoProvider_ProvideOssRepoFactory();
  }
}
