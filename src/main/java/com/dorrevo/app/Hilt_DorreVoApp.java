/*
 * Base Application that owns the app-wide dependency component and injects the app into it when
 * onCreate runs. The component comes from a supplier that wraps this Application in an
 * ApplicationContextModule, and ApplicationComponentManager decides when that supplier runs.
 * generatedComponent returns the component through the manager, and hiltInternalInject casts it to
 * DorreVoApp_GeneratedInjector to fill fields.
 */
package com.dorrevo.app;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_DorreVoApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * The provider builds the singleton component from this Application; ApplicationComponentManager
   * decides when get runs.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerDorreVoApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_DorreVoApp.this))
              .build();
        }
      });

  /**
   * Returns the component manager of the application.
   */
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call does nothing.
      injected = true;
      DorreVoApp_GeneratedInjector _injector = (DorreVoApp_GeneratedInjector) generatedComponent();

      // The cast holds only when this instance is a DorreVoApp; any other subclass throws
      // ClassCastException here.
      _injector.injectDorreVoApp((DorreVoApp) this);

    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate, so they are set before the rest of onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }
}
