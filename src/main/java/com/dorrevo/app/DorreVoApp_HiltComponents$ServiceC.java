package com.dorrevo.app;

import generated.GeneratedComponentMarker;

import com.dorrevo.app.core.audio.PlaybackService_GeneratedInjector;

import scopes.ServiceScopeComponent;

/**
 * Implements PlaybackService_GeneratedInjector, the only injector on this service component.
 */
public abstract class DorreVoApp_HiltComponents$ServiceC implements PlaybackService_GeneratedInjector,
    ServiceScopeComponent,
    GeneratedComponentMarker {
}
