package com.dorrevo.app;

import generated.GeneratedComponentOwner;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import java.util.Objects;

import reflection.ClassKeys;

import viewmodel.HiltInternalFactoryEntryPoint;
import viewmodel.HiltInternalFactoryFactory;
import viewmodel.InjectingViewModelFactory;

import managers.ActivityComponentHolder;
import managers.ComponentResolver;
import managers.SavedStateEntryPoint;
import managers.SavedStateExtrasHolder;

import contextaware.ContextAvailableListener;

import extras.ViewModelCreationExtras;

import runtime.RuntimeSupport;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentOwner {
  /**
   * Volatile, so the double-checked lock in componentManager publishes a fully built holder.
   */
  private volatile ActivityComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateExtrasHolder savedStateHandleHolder;

  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until a context is available; the injected flag makes later calls do
    // nothing.
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder(){
    ComponentResolver retained = componentManager().retainedComponentManager;
    savedStateHandleHolder = ((SavedStateEntryPoint) ComponentResolver.viewModelProvider(retained.owner, retained.context)
        .get(ClassKeys.forClass(SavedStateEntryPoint.class))).savedStateHandleHolder;
    // Filled only when empty; onDestroy clears it, so each new instance sets its own extras.
    if (savedStateHandleHolder.extras == null) {
      ViewModelCreationExtras defaultCreationExtras = this.getDefaultViewModelCreationExtras();
      // Checked before assigning, so extras are never stored on a holder not meant for a
      // ComponentActivity.
      if (!savedStateHandleHolder.componentActivity) {
        throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
      }
      savedStateHandleHolder.extras = defaultCreationExtras;
    }
  }

  /**
   * Returns the lazily created component manager of this activity.
   */
  public final ActivityComponentHolder componentManager() {
    // The lock is taken only while the holder is still null; later calls read the volatile field
    // alone.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

    HiltInternalFactoryEntryPoint entryPoint =
        RuntimeSupport.entryPoint(HiltInternalFactoryEntryPoint.class, this);
    HiltInternalFactoryFactory viewModelFactory =
        entryPoint.getHiltInternalFactoryFactory();

    // requireNonNull makes a missing default factory fail here rather than at view model creation.
    return new InjectingViewModelFactory(
        viewModelFactory.viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory),
            viewModelFactory.viewModelComponentBuilder);
  }
  /**
   * Injects this activity once.
   */
  public void inject() {
    // Set before injecting, so a failed injection is not retried on this instance.
    if (!injected) {
      injected = true;
      MainActivity_GeneratedInjector _injector = ((MainActivity_GeneratedInjector) generatedComponent());

      _injector.injectMainActivity((MainActivity) this);

    }
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // After super.onCreate, so the activity is set up before its default creation extras are read.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null if onCreate failed before the holder was read.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }
}
