/*
 * Supplies UserInfoService to the dependency graph by asking a UserInfoServiceProvider module for
 * it. Both get and the static provideUserInfoService go through module.provideUserInfoService, and
 * create only wraps the module.
 */
package com.dortemex.squirrelsleep.home.di;

import com.dortemex.squirrelsleep.home.service.UserInfoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UserInfoServiceProvider_BindUploadFileServiceFactory implements Factory<UserInfoService> {
  private final UserInfoServiceProvider module;

  public UserInfoServiceProvider_BindUploadFileServiceFactory(UserInfoServiceProvider module) {
    this.module = module;
  }

  @Override
  public UserInfoService get() {
    return provideUserInfoService(module);
  }

  public static UserInfoService provideUserInfoService(UserInfoServiceProvider module) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never enters the graph.
    return Preconditions.checkNotNullFromProvides(module.provideUserInfoService());
  }

  public static UserInfoServiceProvider_BindUploadFileServiceFactory create(
      UserInfoServiceProvider module) {
    return new UserInfoServiceProvider_BindUploadFileServiceFactory(module);
  }
}
