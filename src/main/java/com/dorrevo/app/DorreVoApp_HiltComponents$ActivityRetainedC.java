package com.dorrevo.app;

import scopes.RetainedScopeComponent;

import managers.ActivityRetainedSupport;
import managers.RetainedLifecycleEntryPoint;

import generated.GeneratedComponentMarker;

/**
 * Component for the retained activity scope; it declares no injector methods.
 */
public abstract class DorreVoApp_HiltComponents$ActivityRetainedC implements RetainedScopeComponent,
    RetainedLifecycleEntryPoint,
    ActivityRetainedSupport,
    GeneratedComponentMarker {
}
