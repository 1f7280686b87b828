package com.dorrevo.app;

import generated.GeneratedComponentMarker;

import com.dorrevo.app.feature.entitlement.AlipayWiringEntryPoint;
import com.dorrevo.app.feature.profile.ProfileEntryPoint;
import com.dorrevo.app.feature.progress.HiltWrapper_VocabCountEntryPoint;
import com.dorrevo.app.feature.progress.StudyTimeWiring;

import managers.SingletonComponentHost;
import managers.SingletonLifecycle;

/**
 * Implements AppBootstrap.PlaybackLifecycleEntryPoint for the lookups in AppBootstrap, and the
 * DorreVoApp injector that Hilt_DorreVoApp casts to.
 */
public abstract class DorreVoApp_HiltComponents$SingletonC implements AppBootstrap.PlaybackLifecycleEntryPoint,
    DorreVoApp_GeneratedInjector,
    AlipayWiringEntryPoint,
    ProfileEntryPoint,
    HiltWrapper_VocabCountEntryPoint,
    StudyTimeWiring.Deps,
    SingletonComponentHost,
    SingletonLifecycle,
    GeneratedComponentMarker {
}
