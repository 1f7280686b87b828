package com.dorrevo.app;

import generated.GeneratedComponentOwner;

import android.app.Application;

import managers.ApplicationComponentHolder;
import managers.ComponentProvider;

import modules.AppContextModule;

public abstract class Hilt_DorreVoApp extends Application implements GeneratedComponentOwner {
  /**
   * The provider builds the singleton component from this Application; ApplicationComponentHolder
   * decides when get runs.
   */
  private final ApplicationComponentHolder componentManager = new ApplicationComponentHolder(
      new ComponentProvider() {
        @Override
        public Object get() {
          return DaggerDorreVoApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new AppContextModule(Hilt_DorreVoApp.this))
              .build();
        }
      });

  /**
   * Returns the component manager of the application.
   */
  public final ApplicationComponentHolder componentManager() {
    return componentManager;
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    // Set before injecting, so a failed injection is not retried.
    if (!injected) {
      injected = true;
      DorreVoApp_GeneratedInjector _injector = (DorreVoApp_GeneratedInjector) generatedComponent();

      _injector.injectDorreVoApp((DorreVoApp) this);

    }
  }

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so fields are set before the Application's own onCreate
    // work.
    hiltInternalInject();
    super.onCreate();
  }
}
