/*
 * Links LoginRegisterFragment, a BaseFragment over view binding type VB, to the Hilt fragment
 * component. Attaching wraps the host context with this fragment. It then builds the
 * FragmentComponentManager on first use and injects the subclass once via
 * LoginRegisterFragment_GeneratedInjector. getContext and onGetLayoutInflater return contexts
 * wrapped with that component, and ViewModels are created through Hilt's fragment factory.
 */
package com.dortemex.squirrelsleep.login.ui;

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

public abstract class Hilt_LoginRegisterFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Cached from the first attached context and never cleared, so reattaching to another activity
   * is rejected.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so double-checked creation in componentManager cannot expose a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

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
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when the existing wrapper points at an activity other than the
    // one attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped with this fragment, not just the host's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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
      // Set ahead of injection, so both onAttach overloads firing for one attach inject once, and
      // a failure is not retried on reattach.
      injected = true;
      LoginRegisterFragment_GeneratedInjector injector = (LoginRegisterFragment_GeneratedInjector) generatedComponent();
      injector.injectLoginRegisterFragment((LoginRegisterFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories and uses the factory it returns.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Needed for calls made inside super.onAttach, which runs before onAttach builds the wrapper.
    initializeComponentContext();
    return componentContext;
  }
}
