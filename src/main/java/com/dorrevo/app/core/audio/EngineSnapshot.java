/*
 * Two volatile fields, the current media id and whether playback is running, written through the
 * setters and read from other threads, which see the latest write.
 */
package com.dorrevo.app.core.audio;

public final class EngineSnapshot {
    private volatile String currentMediaId;
    private volatile boolean isPlaying;

    public String getCurrentMediaId() {
        return currentMediaId;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCurrentMediaId$app_storeRelease(String value) {
        currentMediaId = value;
    }

    public void setPlaying$app_storeRelease(boolean value) {
        isPlaying = value;
    }
}
