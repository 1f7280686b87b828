/*
 * Immutable value for one playable track with id, url, title, artist and cover url. equals
 * compares all five fields null-tolerantly, and hashCode mixes the same five in the same order
 * with multiplier 31, so equal tracks hash alike. coverUrl is the only field that hashCode treats
 * as possibly null.
 */
package com.dorrevo.app.core.audio;

import java.util.Objects;

public final class AudioTrack {
    private final String id;
    private final String url;
    private final String title;
    private final String artist;
    private final String coverUrl;

    public AudioTrack(String id, String url, String title, String artist, String coverUrl) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.artist = artist;
        this.coverUrl = coverUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioTrack)) return false;
        AudioTrack that = (AudioTrack) o;
        if (!Objects.equals(this.id, that.id)) return false;
        if (!Objects.equals(this.url, that.url)) return false;
        if (!Objects.equals(this.title, that.title)) return false;
        if (!Objects.equals(this.artist, that.artist)) return false;
        if (!Objects.equals(this.coverUrl, that.coverUrl)) return false;
        return true;
    }

    public String getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + artist.hashCode();
        result = 31 * result + (coverUrl == null ? 0 : coverUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AudioTrack(id=" + id + ", url=" + url + ", title=" + title
                + ", artist=" + artist + ", coverUrl=" + coverUrl + ")";
    }
}
