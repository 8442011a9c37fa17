/*
 * Injects dependencies into the DialogHelpFeedbackFragment dialog through Hilt. Each onAttach
 * wraps the host context once and then injects the subclass, at most once per instance. The same
 * wrapped context backs getContext and the layout inflater. ViewModels come from Hilt's fragment
 * factory, and the component manager is created lazily under a lock.
 */
package com.dortemex.squirrelsleep.home.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dortemex.squirrelsleep.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DialogHelpFeedbackFragment extends BaseDialogFragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_DialogHelpFeedbackFragment(int layoutId) {
    super(layoutId);
  }

  private void attachComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper kept from an earlier attach must lead back to this same activity. Otherwise this
    // throws, rather than keep a wrapper around the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachComponentContext();
    injectDependencies();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachComponentContext();
    injectDependencies();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a wrapped context, so they can also reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists, and the locked check keeps two
    // threads from each creating one.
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

  protected void injectDependencies() {
    if (!injected) {
      // Set before injecting, so a later onAttach, or one after a failed injection, does not
      // inject again.
      injected = true;
      DialogHelpFeedbackFragment_GeneratedInjector injector = (DialogHelpFeedbackFragment_GeneratedInjector) generatedComponent();
      // Throws ClassCastException unless this instance is a DialogHelpFeedbackFragment.
      DialogHelpFeedbackFragment mDialogHelpFeedbackFragment = (DialogHelpFeedbackFragment) UnsafeCasts.unsafeCast(this);
      injector.injectDialogHelpFeedbackFragment(mDialogHelpFeedbackFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached, including after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Creates the wrapper on first use, so it is returned even if getContext runs before onAttach
    // has made it.
    attachComponentContext();
    return componentContext;
  }
}
