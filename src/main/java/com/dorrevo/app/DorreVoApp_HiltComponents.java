package com.dorrevo.app;

import dagger.hilt.internal.GeneratedComponent;

import com.dorrevo.app.core.audio.PlaybackService_GeneratedInjector;
import com.dorrevo.app.feature.entitlement.AlipayWiringEntryPoint;
import com.dorrevo.app.feature.profile.ProfileEntryPoint;
import com.dorrevo.app.feature.progress.HiltWrapper_VocabCountEntryPoint;
import com.dorrevo.app.feature.progress.StudyTimeWiring;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The components of the app's graph; DaggerDorreVoApp_HiltComponents_SingletonC implements each.
 */
public final class DorreVoApp_HiltComponents {
  private DorreVoApp_HiltComponents() {
  }

  /**
   * Implements AppBootstrap.PlaybackLifecycleEntryPoint for the lookups in AppBootstrap, and the
   * DorreVoApp injector that Hilt_DorreVoApp casts to.
   */
  public abstract static class SingletonC implements AppBootstrap.PlaybackLifecycleEntryPoint,
      DorreVoApp_GeneratedInjector,
      AlipayWiringEntryPoint,
      ProfileEntryPoint,
      HiltWrapper_VocabCountEntryPoint,
      StudyTimeWiring.Deps,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component for the retained activity scope; it declares no injector methods.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Implements MainActivity_GeneratedInjector, so Hilt_MainActivity can cast its component to it.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
  }

  /**
   * View model scope component; its body declares no methods of its own.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * Implements PlaybackService_GeneratedInjector, the only injector on this service component.
   */
  public abstract static class ServiceC implements PlaybackService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
  }
}
