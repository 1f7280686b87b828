/*
 * Lists three loop modes with Chinese labels. next cycles through them in declaration order, and
 * toEngine maps each mode to the engine's LoopMode.
 */
package com.dorrevo.app.feature.playlist;

import com.dorrevo.app.core.audio.LoopMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaylistLoopMode {
    List("列表循环"),
    Single("单曲循环"),
    Sentence("单句循环");

    private final String label;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    PlaylistLoopMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * The cycle wraps from List to Single to Sentence and back to List, so three calls return to
     * the starting mode.
     */
    public final PlaylistLoopMode next() {
        switch (this) {
            case List:
                return Single;
            case Single:
                return Sentence;
            case Sentence:
                return List;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // The engine has no sentence loop of its own, so it repeats the single track
    public final LoopMode toEngine() {
        // Single and Sentence both become LoopMode.One, so the engine value alone cannot tell them
        // apart.
        switch (this) {
            case List:
                return LoopMode.All;
            case Single:
            case Sentence:
                return LoopMode.One;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
