/*
 * Turns a word token and a value callback into a tap listener. Kind 0 forwards each tap to the
 * intensive lyrics word handler, and any other kind to the playlist player's karaoke word handler.
 * Both handlers receive the callback, the token and the tap event unchanged.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveLyricsKt;
import com.dorrevo.app.feature.intensive.WordLookup;
import com.dorrevo.app.feature.playlist.PlaylistPlayerScreenKt;

public final class WordLookupAction implements pointer.TapListener {
    // Selects which callback this shared listener forwards to.
    public final int kind;
    public final function.ValueFunction onWord;
    public final WordLookup.Token token;

    public WordLookupAction(function.ValueFunction valueFunction, WordLookup.Token token, int i) {
        this.kind = i;
        this.onWord = valueFunction;
        this.token = token;
    }

    @Override
    public final void onTap(pointer.TapEvent tapEvent) {
        switch (this.kind) {
            case 0:
                IntensiveLyricsKt.tapWord(this.onWord, this.token, tapEvent);
                return;
            default:
                PlaylistPlayerScreenKt.onKaraokeWordTap(this.onWord, this.token, tapEvent);
                return;
        }
    }
}
