package com.dorrevo.app;

import scopes.ActivityScopeComponent;

import viewmodel.ActivityCreatorEntryPoint;
import viewmodel.HiltInternalFactoryEntryPoint;

import generated.GeneratedComponentMarker;

/**
 * Implements MainActivity_GeneratedInjector, so Hilt_MainActivity can cast its component to it.
 */
public abstract class DorreVoApp_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
    ActivityScopeComponent,
    HiltInternalFactoryEntryPoint,
    ActivityCreatorEntryPoint,
    GeneratedComponentMarker {
}
