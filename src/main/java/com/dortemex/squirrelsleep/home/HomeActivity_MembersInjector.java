/*
 * Fills HomeActivity's tab text list and tab drawable resource list from two providers.
 * injectMembers() asks each provider for a value and writes it into the activity, texts first and
 * then drawables. The static helpers each perform one field write and can also be called directly.
 */
package com.dortemex.squirrelsleep.home;

import com.dortemex.squirrelsleep.home.di.HomeMainDrawRes;
import com.dortemex.squirrelsleep.home.di.HomeMainTabTexts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<List<String>> tabTextsProvider;

  private final Provider<List<Integer>> tabDrawableResProvider;

  public HomeActivity_MembersInjector(Provider<List<String>> tabTextsProvider,
      Provider<List<Integer>> tabDrawableResProvider) {
    this.tabTextsProvider = tabTextsProvider;
    this.tabDrawableResProvider = tabDrawableResProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<List<String>> tabTextsProvider,
      Provider<List<Integer>> tabDrawableResProvider) {
    return new HomeActivity_MembersInjector(tabTextsProvider, tabDrawableResProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The list from each get() is stored as it is returned; no copy is made.
    injectTabTexts(instance, tabTextsProvider.get());
    injectTabDrawableRes(instance, tabDrawableResProvider.get());
  }

  @InjectedFieldSignature("com.dortemex.squirrelsleep.home.HomeActivity.tabTexts")
  @HomeMainTabTexts
  public static void injectTabTexts(HomeActivity instance, List<String> tabTexts) {
    // This is a direct field write, so tabTexts must not be private in HomeActivity. Null or empty
    // lists are not checked here.
    instance.tabTexts = tabTexts;
  }

  @InjectedFieldSignature("com.dortemex.squirrelsleep.home.HomeActivity.tabDrawableRes")
  @HomeMainDrawRes
  public static void injectTabDrawableRes(HomeActivity instance, List<Integer> tabDrawableRes) {
    instance.tabDrawableRes = tabDrawableRes;
  }
}
