/*
 * Base for the help-asleep music fragment that ties it to a Hilt fragment component. On attach it
 * wraps the host context in a component-bound ContextWrapper and injects members through the
 * component, and the injected flag limits that to once. getContext returns the wrapper while the
 * fragment is attached, and layout inflation uses its own wrapper. The component manager is
 * created lazily under a lock, and ViewModels come from Hilt's fragment factory.
 */
package com.dortemex.squirrelsleep.home.ui.fallasleep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that gives the fragment a component-bound context and injects it at most once. That
 * happens from whichever onAttach runs first.
 */
public abstract class Hilt_HelpAsleepMusicFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * volatile together with componentLock gives double-checked lazy creation: once the field is
   * set, readers see a fully built manager without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Built at most once per instance, from the first attached context, and kept after detach. That
   * is why the onAttach(Activity) check can compare a later activity against it.
   */
  private ContextWrapper componentContext;

  /**
   * Both onAttach methods call injectFragment, so this flag keeps members from being injected twice.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    // This calls super.getContext rather than getContext, because the override below calls this
    // method and would otherwise recurse before the field is set.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, its activity must be the one now passed; if not, checkState
    // throws IllegalStateException, so the fragment cannot move to a second activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // When the fragment attaches again to the same activity, the existing wrapper is kept, and
    // injectFragment does nothing because injected is already true.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // super.onAttach(Context) may itself lead to onAttach(Activity), so these two calls can find
    // the work already done, and then they change nothing.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater returned by super on each call without caching it, so views inflated for
    // this fragment can also reach the component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips locking on the usual path. The inner check, under the lock, stops two
    // threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Overridable hook used only by componentManager, so it runs at most once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so this fragment's ViewModels go through Hilt's factory, with the
    // super factory passed in as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the component call, so if injection throws it is not retried on the
      // next attach.
      injected = true;
      ((HelpAsleepMusicFragment_GeneratedInjector) generatedComponent()).injectHelpAsleepMusicFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Reached only while attached, so the wrapper is never built around a null base context.
    ensureComponentContext();
    return componentContext;
  }
}
