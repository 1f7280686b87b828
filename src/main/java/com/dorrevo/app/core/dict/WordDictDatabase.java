/*
 * Abstract Room database whose single declared accessor, dao(), supplies the WordDictDao; its
 * Companion declares nothing beyond private construction.
 */
package com.dorrevo.app.core.dict;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WordDictDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public abstract WordDictDao dao();

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
