/*
 * Sets HomeFragmentAdapter's fragments field to a list of lazily created fragments that comes from
 * one provider. injectMembers() calls get() once for each injection and stores that list
 * unchanged.
 */
package com.dortemex.squirrelsleep.home.adapter;

import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.List;

import javax.inject.Provider;

import kotlin.Lazy;

@DaggerGenerated
public final class HomeFragmentAdapter_MembersInjector implements MembersInjector<HomeFragmentAdapter> {
  /**
   * The elements are kotlin.Lazy wrappers, so each fragment is only built when its Lazy value is
   * first read, not when the list is injected.
   */
  private final Provider<List<? extends Lazy<? extends BaseFragment<? extends ViewBinding>>>> fragmentsProvider;

  public HomeFragmentAdapter_MembersInjector(
      Provider<List<? extends Lazy<? extends BaseFragment<? extends ViewBinding>>>> fragmentsProvider) {
    this.fragmentsProvider = fragmentsProvider;
  }

  public static MembersInjector<HomeFragmentAdapter> create(
      Provider<List<? extends Lazy<? extends BaseFragment<? extends ViewBinding>>>> fragmentsProvider) {
    return new HomeFragmentAdapter_MembersInjector(fragmentsProvider);
  }

  @Override
  public void injectMembers(HomeFragmentAdapter instance) {
    injectFragments(instance, fragmentsProvider.get());
  }

  @InjectedFieldSignature("com.dortemex.squirrelsleep.home.adapter.HomeFragmentAdapter.fragments")
  @HomeMainFragments
  public static void injectFragments(HomeFragmentAdapter instance,
      List<? extends Lazy<? extends BaseFragment<? extends ViewBinding>>> fragments) {
    // The list is stored without a copy. An empty list is stored unchanged too.
    instance.fragments = fragments;
  }
}
