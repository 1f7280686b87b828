/*
 * Service base that builds its component manager lazily and injects the PlaybackService subclass
 * once, before the media session service starts. inject must run before super.onCreate, so
 * injected fields are ready when the base service's creation logic runs.
 */
package com.dorrevo.app.core.audio;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock;
    private volatile ServiceComponentManager componentManager;
    private boolean injected;

    public Hilt_PlaybackService() {
        super();
        componentManagerLock = new Object();
        injected = false;
    }

    public final ServiceComponentManager componentManager() {
        // Double-checked creation: the volatile field plus the lock mean only one manager is ever
        // built, even when several threads ask at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The injected flag makes repeat calls do nothing, so injection happens at most once per
        // instance.
        if (!injected) {
            injected = true;
            Object component = generatedComponent();
            ((PlaybackService_GeneratedInjector) component)
                    .injectPlaybackService((PlaybackService) this);
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
