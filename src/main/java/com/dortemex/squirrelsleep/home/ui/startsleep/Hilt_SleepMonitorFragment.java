/*
 * Connects a BaseFragment subclass to Hilt's fragment component. On attach it wraps the host
 * context in a component-aware ContextWrapper and then injects members once through
 * SleepMonitorFragment_GeneratedInjector. getContext, the layout inflater and the default
 * ViewModel factory are all routed through that component, so views and ViewModels made for the
 * fragment can receive injected values. The component manager is created lazily and shared by
 * every path that needs the component.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep;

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

public abstract class Hilt_SleepMonitorFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call that finds a host context, and reused after that;
   * it wraps whichever context was current at that moment.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully built manager, and
   * the lock is only taken while it is still null.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a one-shot, so a later onAttach does not inject members a second time.
   */
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops a reattach to a different activity, because the cached wrapper and component would
    // still point at the activity seen first.
    Preconditions.checkState(
        componentContext == null
              || FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Every inflater handed out wraps the framework's own inflater context, so views inflated for
    // this fragment can reach the component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so even if injection throws, later attaches do
      // not try again.
      injected = true;
      ((SleepMonitorFragment_GeneratedInjector) generatedComponent()).injectSleepMonitorFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the parent's factory so injected ViewModels are built by Hilt and all others fall back
    // to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
