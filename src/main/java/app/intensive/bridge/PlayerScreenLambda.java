/*
 * Two-argument composable callback shared by three call sites, each with its own constructor that
 * hard-codes the label. The two Object fields hold different types per label. The constructor used
 * therefore decides both the target function and how invoke casts those fields back. In every
 * form, the trailing int parameter is kept as the unchanged value and forwarded before the
 * composer.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveControlsKt;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerScreenKt;

import functions.ComposeLambda2;
import functions.Function0;
import functions.ValueFunction;

import runtime.Composer;

public final class PlayerScreenLambda implements ComposeLambda2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onPlay;
    public final Function0 onBack;
    /**
     * For label 0, arg2 holds a Function0 and arg3 a ValueFunction. For label 1 both hold
     * Function0 callbacks. For label 2 they hold an Integer and a String.
     */
    public final Object arg2;
    public final Object arg3;
    public final int unchanged;
    public final int label;

    /**
     * Label 2 form for the playlist player's top bar: p0 and p2 go into arg2 and arg3, and invoke
     * casts them back to Integer and String.
     */
    public PlayerScreenLambda(Integer p0, String title, String p2, boolean enabled, Function0 onPlay, Function0 onBack, int i) {
        this.label = 2;
        arg2 = p0;
        this.title = title;
        arg3 = p2;
        this.enabled = enabled;
        this.onPlay = onPlay;
        this.onBack = onBack;
        unchanged = i;
    }

    /**
     * Label 0 form: p3 is stored in arg3 and p5 in arg2, so invoke passes arg3 as the fourth
     * argument and arg2 as the sixth to restore the original order.
     */
    public PlayerScreenLambda(boolean enabled, String title, Function0 onPlay, ValueFunction p3, Function0 onBack, Function0 p5, int i) {
        this.label = 0;
        this.enabled = enabled;
        this.title = title;
        this.onPlay = onPlay;
        arg3 = p3;
        this.onBack = onBack;
        arg2 = p5;
        unchanged = i;
    }

    /**
     * Label 1 form: p4 and p5 go into arg2 and arg3 in that order and are passed back as the fifth
     * and sixth arguments.
     */
    public PlayerScreenLambda(String title, boolean enabled, Function0 onPlay, Function0 onBack, Function0 p4, Function0 p5, int i) {
        this.label = 1;
        this.title = title;
        this.enabled = enabled;
        this.onPlay = onPlay;
        this.onBack = onBack;
        arg2 = p4;
        arg3 = p5;
        unchanged = i;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        // Each constructor sets the label together with matching field types, so the casts in each
        // case below line up with what that constructor stored.
        switch (label) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 p4 = onBack;
                Function0 p5 = (Function0) arg2;
                return IntensiveControlsKt.transportRowContent(enabled, title, onPlay, (ValueFunction) arg3, p4, p5, unchanged, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0 p4 = (Function0) arg2;
                Function0 p5 = (Function0) arg3;
                return IntensiveScreenKt.lessonHeader(title, enabled, onPlay, onBack, p4, p5, unchanged, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Integer p4 = (Integer) arg2;
                String p5 = (String) arg3;
                return PlaylistPlayerScreenKt.invokePlayerTopBar(p4, title, p5, enabled, onPlay, onBack, unchanged, composer, intValue);
            }
        }
    }
}
