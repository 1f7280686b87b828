/*
 * Base activity that lazily creates its own dependency component, injects itself once its context
 * becomes available, and routes view model creation through a component-aware factory. The
 * component manager is built on first use with double-checked locking on a volatile field. inject
 * casts the component to MainActivity_GeneratedInjector to fill MainActivity's fields. onCreate
 * and onDestroy set up and clear the saved-state handle holders that the manager keeps.
 */
package com.dorrevo.app;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;


public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    // Registering in the constructor makes inject run when ComponentActivity reports its context
    // available during onCreate, so fields are set before the rest of onCreate.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder(){
    componentManager().initSavedStateHandleHolders();
  }

  /**
   * Returns the lazily created component manager of this activity.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads from each creating a manager;
        // the volatile field makes the stored reference visible to other threads.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity. It can be overridden to customize the
   * component used by the activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

    // A missing default factory fails here rather than at view model creation.
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }
  /**
   * Injects this activity once.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback injects nothing twice.
      injected = true;
      MainActivity_GeneratedInjector _injector = ((MainActivity_GeneratedInjector) generatedComponent());

      _injector.injectMainActivity((MainActivity) this);

    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // This runs after super.onCreate, by which point injection through the context listener has
    // already happened.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Holders are cleared only after super.onDestroy has finished.
    componentManager().clearSavedStateHandleHolders();
  }
}
