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
 * happens from whichever of C0 or D0 runs first.
 */
public abstract class Hilt_SoundEffectFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Both C0 and D0 call injectFragment, so this flag keeps members from being injected twice.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.u(), this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void C0(Activity activity) {
    super.C0(activity);
    // componentContext is created once and tied to the first activity. A later attach to a
    // different activity would reuse the wrong dependencies, so it fails here instead.
    Preconditions.d(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  @CallSuper
  public void D0(Context context) {
    super.D0(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater P0(Bundle savedInstanceState) {
    // Views inflated through this inflater also resolve dependencies from this fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.P0(savedInstanceState), this));
  }

  @Override
  public final FragmentComponentManager p() {
    // Double-checked locking: volatile makes the unlocked read safe, and the lock ensures only one
    // manager is ever created.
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
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object d() {
    return p().d();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before the injector runs, so a nested call cannot inject again. If injection throws,
      // no retry follows.
      injected = true;
      ((SoundEffectFragment_GeneratedInjector) d()).injectSoundEffectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context u() {
    // Returns null until a base context exists. Once a wrapper is cached, it is returned even if
    // super.u() later becomes null.
    if (super.u() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }
}
