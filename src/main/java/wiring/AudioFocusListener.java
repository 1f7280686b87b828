/*
 * Audio focus listener that forwards changes either to a preview player for kind 0 or, for any
 * other kind, to the target object. In the second case it translates the standard AudioManager
 * focus codes into calls on the target.
 */
package wiring;

import android.media.AudioManager;

import com.dorrevo.app.feature.progress.RecordingPreviewPlayer;

import k4.c_2;

import support.Texts;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        switch (this.kind) {
            case 0:
                RecordingPreviewPlayer.handleFocusChange((RecordingPreviewPlayer) this.target, i);
                return;
            default:
                t4.d_2 focusManager = (t4.d_2) this.target;
                // Throws NullPointerException if the target is null.
                focusManager.getClass();
                // -3 and -2 are the transient loss codes (can duck, and plain), -1 is permanent
                // loss, and 1 is gain.
                if (i != -3 && i != -2) {
                    if (i != -1) {
                        if (i != 1) {
                            Texts.logWithValue(i, "Unknown focus change type: ", "AudioFocusManager");
                            return;
                        }
                        focusManager.c(2);
                        focusManager.b(1);
                        return;
                    }
                    focusManager.b(-1);
                    focusManager.a();
                    focusManager.c(1);
                    return;
                }
                // For -3, a null d or one whose a is not 1 takes c(4). Otherwise -3 falls through
                // to the same b(0) and c(3) calls as -2.
                if (i != -2) {
                    c_2 attributes = focusManager.d;
                    if (attributes == null || attributes.a != 1) {
                        focusManager.c(4);
                        return;
                    }
                }
                focusManager.b(0);
                focusManager.c(3);
                return;
        }
    }
}
