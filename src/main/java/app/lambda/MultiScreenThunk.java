/*
 * Pairs one captured state holder with an integer selector, and on a no-argument call passes that
 * holder to one of thirty branches. Most branches open or close dialogs and menus on the account,
 * profile, storage, vocabulary, progress and copy-sentence screens, or show and hide dialogs and
 * switch tabs in the main activity. Each instance always runs the same branch.
 */
package app.lambda;

import com.dorrevo.app.MainActivity;
import com.dorrevo.app.feature.profile.AccountBindScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.StorageScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.ui.CopySentenceMenuKt;

import y0.b1_2;

/**
 * No-argument callbacks that each hand one captured state to a screen lambda, chosen by {@code kind}.
 */
public final class MultiScreenThunk implements q9.a_2 {
    /** selects the lambda body to run */
    public final int kind;
    /** the captured state */
    public final b1_2 state;

    /**
     * Takes the state before the kind; kinds 0 to 28 pick a named branch, and every other value,
     * negatives included, selects the profile tab.
     */
    public MultiScreenThunk(b1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Neighbouring kinds form open and close pairs on the same holder, for example 1 and 2 for
        // the logout dialog or 19 and 20 for the update dialog.
        switch (kind) {
            case 0:
                return AccountBindScreenKt.closeBindDialog(state);
            case 1:
                return ProfileScreenKt.openLogoutDialog(state);
            case 2:
                return ProfileScreenKt.closeLogoutDialog(state);
            case 3:
                return ProfileScreenKt.openFontScaleDialog(state);
            case 4:
                return ProfileScreenKt.closeFontScaleDialog(state);
            case 5:
                return ProfileScreenKt.openThemeDialog(state);
            case 6:
                return StorageScreenKt.openClearCacheDialog(state);
            case 7:
                return StorageScreenKt.closeClearCacheDialog(state);
            case 8:
                return StorageScreenKt.openClearRecordingsDialog(state);
            case 9:
                return StorageScreenKt.closeClearRecordingsDialog(state);
            case 10:
                return VocabularyScreenKt.openGroupMenu(state);
            case 11:
                return VocabularyScreenKt.closeGroupMenu(state);
            case 12:
                return ProgressScreenKt.openMakeupDialog(state);
            case 13:
                return ProgressScreenKt.closeMakeupDialog(state);
            case 14:
                return CopySentenceMenuKt.openMenu(state);
            case 15:
                return CopySentenceMenuKt.closeMenu(state);
            case 16:
                return CopySentenceMenuKt.copySentence(state);
            case 17:
                return CopySentenceMenuKt.shareSentence(state);
            case 18:
                // Kind 18 calls no screen function: it reads the holder's current value and
                // returns it cast to t0.e_2, so a value of another type throws ClassCastException
                // here.
                return (t0.e_2) state.getValue();
            case 19:
                return MainActivity.showUpdateDialog(state);
            case 20:
                return MainActivity.hideUpdateDialog(state);
            case 21:
                return MainActivity.showPrivacyDialog(state);
            case 22:
                return MainActivity.hidePrivacyDialog(state);
            case 23:
                return MainActivity.showNotificationPrime(state);
            case 24:
                return MainActivity.hideNotificationPrime(state);
            case 25:
                return MainActivity.showCopyMenu(state);
            case 26:
                return MainActivity.hideCopyMenu(state);
            case 27:
                return MainActivity.selectHomeTab(state);
            case 28:
                return MainActivity.selectProgressTab(state);
            default:
                return MainActivity.selectProfileTab(state);
        }
    }
}
