package com.dorrevo.app.core.audio;

import a9.b_2;

import r6.c3_2;

import y8.k_2;

public abstract class Hilt_PlaybackService extends c3_2 implements b_2 {
    private final Object componentManagerLock;
    private volatile k_2 componentManager;
    private boolean injected;

    public Hilt_PlaybackService() {
        super();
        componentManagerLock = new Object();
        injected = false;
    }

    public final k_2 componentManager() {
        // Double-checked locking. The volatile field makes the manager built inside the lock
        // visible to threads that skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public k_2 createComponentManager() {
        return new k_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes repeated calls inject only once.
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            ((PlaybackService_GeneratedInjector) component)
                    .injectPlaybackService((PlaybackService) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection must come before super.onCreate(), so dependencies exist when the base class
        // starts up.
        inject();
        super.onCreate();
    }
}
