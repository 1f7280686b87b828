package com.dorrevo.app;

import generated.GeneratedComponentMarker;

import scopes.ViewModelScopeComponent;

import viewmodel.ViewModelFactoryHost;

/**
 * View model scope component; its body declares no methods of its own.
 */
public abstract class DorreVoApp_HiltComponents$ViewModelC implements ViewModelScopeComponent,
    ViewModelFactoryHost,
    GeneratedComponentMarker {
}
