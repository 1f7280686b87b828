/*
 * Holds one playlist lesson, made of an id, a day number and a title, and compares and hashes it
 * on all three. mediaId turns the id into a media id for a chosen variant through
 * MediaIds.compose. The static helpers go the other way: rawId takes a media id back through
 * MediaIds, and variantOf maps it to Mumble or Native.
 */
package com.dorrevo.app.feature.playlist;

import com.dorrevo.app.core.audio.MediaIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class PlaylistLesson {

    public static final Companion Companion = new Companion(null);
    private final int dayNumber;

    private final String id;

    private final String title;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

        /**
         * Delegates entirely to MediaIds.rawId.
         */
        public static final String rawId(String mediaId) {
            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
            return MediaIds.INSTANCE.rawId(mediaId);
        }

        /**
         * Native is the fallback rather than a checked match: any media id that MediaIds does not
         * report as mumble gives Native.
         */
        public static final PlaylistVariant variantOf(String mediaId) {
            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
            if (MediaIds.INSTANCE.isMumble(mediaId)) {
                return PlaylistVariant.Mumble;
            }
            return PlaylistVariant.Native;
        }

    public PlaylistLesson(String id, int dayNumber, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.dayNumber = dayNumber;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistLesson)) {
            return false;
        }
        PlaylistLesson playlistLesson = (PlaylistLesson) other;
        if (Intrinsics.areEqual(this.id, playlistLesson.id) && this.dayNumber == playlistLesson.dayNumber && Intrinsics.areEqual(this.title, playlistLesson.title)) {
            return true;
        }
        return false;
    }

    public final int getDayNumber() {
        return this.dayNumber;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        // Computes (id hash × 31 + dayNumber) × 31 + title hash. Example: id "a" (97) and day 3
        // give 3010 × 31 = 93310, and title "b" (98) adds 98 for 93408.
        int withDay = (result + Integer.hashCode(this.dayNumber)) * 31;
        return this.title.hashCode() + withDay;
    }

    public final String mediaId(PlaylistVariant variant) {
        Intrinsics.checkNotNullParameter(variant, "variant");
        // The flag is true only for Mumble. Any other variant composes with false.
        return MediaIds.INSTANCE.compose(this.id, variant == PlaylistVariant.Mumble);
    }

    @Override
    public String toString() {
        String id = this.id;
        int dayNumber = this.dayNumber;
        String title = this.title;
        StringBuilder sb = new StringBuilder("PlaylistLesson(id=");
        sb.append(id);
        sb.append(", dayNumber=");
        sb.append(dayNumber);
        sb.append(", title=");
        return sb.append(title).append(")").toString();
    }
}
