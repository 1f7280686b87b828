/*
 * Zero-argument factory keyed by an int label that returns a value for one of many screens: state
 * holders, clients, serializers and no-op callbacks. It keeps no state besides the label, so the
 * selected function is called on every invoke. A few labels read a static holder value and return
 * null instead, and label 19 always throws.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.lesson.LessonTitles;
import com.dorrevo.app.feature.lesson.ProgressState;
import com.dorrevo.app.feature.messages.MessagesRepository;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistPlayerHostKt;
import com.dorrevo.app.feature.playlist.PlaylistResponse;
import com.dorrevo.app.feature.profile.ContactScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import functions.Function0;

import guards.NullGuard;

import locals.NullHolder;

import runtime.Placeholder;
import runtime.Slot;

import slots.PrimarySlotHolder;
import slots.SecondarySlotHolder;

public final class ScreenFactoryLambda implements Function0 {
    public final int label;

    public ScreenFactoryLambda(int label) {
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Labels 0 to 28 each select one function; any other value, including 29 and negatives,
        // returns the refresh no-op.
        switch (label) {
            case 0:
                return IntensiveScreenKt.intensiveScreenStateHolder();
            case 1: {
                // reads the holder's value but yields nothing
                Placeholder value = NullHolder.value;
                return null;
            }
            case 2:
                return LessonTitles.sharedClient();
            // Labels 3 and 4 return the two lesson progress serializers.
            case 3:
                return ProgressState.completedLessonsSerializer();
            case 4:
                return ProgressState.lessonTitlesSerializer();
            case 5: {
                // Labels 5 and 6 return null as label 1 does. The static read still runs first, so
                // class initialization of the holder happens even though the value is discarded.
                Slot value = PrimarySlotHolder.value;
                return null;
            }
            case 6: {
                Slot value = SecondarySlotHolder.value;
                return null;
            }
            case 7:
                return MessagesRepository.createClient();
            case 8:
                return PlaylistHomeScreenKt.createDefaultTabState();
            case 9:
                return PlaylistHomeScreenKt.createFalseState();
            case 10:
                return PlaylistHomeScreenKt.createFlagState();
            case 11:
                return PlaylistHomeScreenKt.createEmptyTextState();
            case 12:
                return PlaylistPlayerHostKt.newTimerState();
            // Labels 13 to 18 return the playlist response's list serializers and then its item
            // serializers, each set in default, favorites, recommended order.
            case 13:
                return PlaylistResponse.defaultListSerializer();
            case 14:
                return PlaylistResponse.favoritesSerializer();
            case 15:
                return PlaylistResponse.recommendedSerializer();
            case 16:
                return PlaylistResponse.defaultItemsSerializer();
            case 17:
                return PlaylistResponse.favoritesItemsSerializer();
            case 18:
                return PlaylistResponse.recommendedItemsSerializer();
            case 19:
                // Label 19 never yields a value. It throws an exception saying an array serializer
                // cannot be retrieved from a KClass alone, so callers must not select it.
                throw new kotlinx.serialization.f_2("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            // Label 20 reads the guard's static value in the same way as the holder reads above
            // and returns null.
            case 20: {
                Placeholder value = NullGuard.value;
                return null;
            }
            // Labels 21 to 28 and the default return contact and profile no-op callbacks; label 24
            // returns a reminder flag state instead.
            case 21:
                return ContactScreenKt.noopContent();
            case 22:
                return ContactScreenKt.noopAction();
            case 23:
                return ProfileScreenKt.noOpPrimeAction();
            case 24:
                return ProfileScreenKt.newReminderFlagState();
            case 25:
                return ProfileScreenKt.noOpMembershipAction();
            case 26:
                return ProfileScreenKt.noOpSettingsAction();
            case 27:
                return ProfileScreenKt.noOpBackAction();
            case 28:
                return ProfileScreenKt.noOpNicknameAction();
            default:
                return ProfileScreenKt.noOpRefreshAction();
        }
    }
}
