/*
 * Wraps one c_2 value and passes it, when invoked with no arguments, to one of nine handlers
 * chosen by kind. The handlers cover terms and privacy links, intensive navigation, playlist
 * course selection and the player timer.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveControlsKt;
import com.dorrevo.app.feature.playlist.PlaylistAddCourseScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import q9.a_2;
import q9.c_2;

public final class ViewModelActionLambda implements a_2 {
    public final int kind;
    /**
     * Passed through unchanged. This class never reads or calls it.
     */
    public final c_2 state;

    public ViewModelActionLambda(c_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 are the login screen's document links, and kinds 7 and 8 are the
            // profile screen's.
            case 0:
                return LoginScreenKt.openTermsOfService(this.state);
            case 1:
                return LoginScreenKt.openPrivacyPolicy(this.state);
            case 2:
                return IntensiveControlsKt.onPreviousClick(this.state);
            case 3:
                return IntensiveControlsKt.onNextClick(this.state);
            case 4:
                return PlaylistAddCourseScreenKt.onSelectAll(this.state);
            case 5:
                return PlaylistAddCourseScreenKt.onClearAll(this.state);
            case 6:
                return PlaylistPlayerHostKt.onTimerCancel(this.state);
            case 7:
                return ProfileScreenKt.openTermsDoc(this.state);
            // Kind 8 and any unmatched value open the privacy doc through ProfileScreenKt.
            default:
                return ProfileScreenKt.openPrivacyDoc(this.state);
        }
    }
}
