/*
 * Packages one deferred render call as a two-argument q9.e_2 function. A constructor records a
 * kind tag, up to three captured objects and an int. Later, invoke casts its first argument to
 * y0.o_2, casts the captured objects to the types that kind's branch expects, and forwards them to
 * one render helper. Kinds 0 to 15 each have their own branch, and any other value falls to the
 * default branch. All fields are final, so repeated invocations reuse the same captured values.
 */
package app.ui.glue;

import com.dorrevo.app.feature.guest.GuestGateKind;
import com.dorrevo.app.feature.guest.GuestGateSheetKt;
import com.dorrevo.app.feature.intensive.CheckinCardKt;
import com.dorrevo.app.feature.intensive.CheckinCardUiState;
import com.dorrevo.app.feature.messages.MessageCardsKt;
import com.dorrevo.app.feature.playlist.PlaylistAddCourseScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistHomeScreenKt;
import com.dorrevo.app.feature.playlist.PlaylistHomeTab;
import com.dorrevo.app.feature.playlist.PlaylistHomeViewModel;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.progress.MakeupState;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.vocabulary.SavedWord;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public final class DispatchLambda implements q9.e_2 {
    /**
     * Branch selector read by invoke. It must agree with what is stored in first, second and
     * third; otherwise the casts in the selected branch throw ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Branches 0, 3, 5, 9, 12, 14 and default set its low bit and pass it through y0.b_2.C. Branch
     * 2 passes it through C first and then sets the low bit. Branches 13 and 15 pass it raw as an
     * extra argument. The remaining branches forward it unchanged beside the incoming Integer.
     */
    public final int flags;

    /**
     * Takes flags first and kind second, the reverse of the constructor that ends with flags and
     * kind. Both are ints, so swapping them still compiles but selects the wrong branch.
     */
    public DispatchLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which composable call this instance restarts
        switch (this.kind) {
            // The incoming Integer is only type-checked here. The changed word passed on is flags
            // with its low bit set, so flags 4 reaches y0.b_2.C as 5.
            case 0:
                ProbeSource probeSource = (ProbeSource) this.first;
                Object[] objArr = (Object[]) this.second;
                q9.c_2 function1 = (q9.c_2) this.third;
                y0.o_2 composer = (y0.o_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = y0.b_2.C(this.flags | 1);
                probeSource.renderKeyed(objArr, function1, composer, updateChangedFlags);
                return c9.f0_2.a;
            // Branches that delegate to a Kt helper return whatever that helper returns instead of
            // c9.f0_2.a, and pass flags and the incoming Integer through untouched.
            case 1:
                GuestGateKind guestGateKind = (GuestGateKind) this.first;
                q9.a_2 function0 = (q9.a_2) this.second;
                q9.a_2 function02 = (q9.a_2) this.third;
                y0.o_2 composer2 = (y0.o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return GuestGateSheetKt.invokeGuestGateSheet(guestGateKind, function0, function02, this.flags, composer2, intValue2);
            case 2:
                g1.e_2 contentRenderer = (g1.e_2) this.first;
                y0.o_2 composer3 = (y0.o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // The low bit is set after y0.b_2.C rather than before, so flags 4 yields C(4) |
                // 1, not C(5).
                contentRenderer.a(this.second, this.third, composer3, y0.b_2.C(this.flags) | 1);
                return c9.f0_2.a;
            case 3:
                h1.f_2 slotRenderer = (h1.f_2) this.first;
                g1.e_2 contentRenderer2 = (g1.e_2) this.third;
                y0.o_2 composer4 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = y0.b_2.C(this.flags | 1);
                slotRenderer.e(this.second, contentRenderer2, composer4, updateChangedFlags2);
                return c9.f0_2.a;
            case 4:
                String str = (String) this.first;
                CheckinCardUiState checkinCardUiState = (CheckinCardUiState) this.second;
                LocalDate localDate = (LocalDate) this.third;
                y0.o_2 composer5 = (y0.o_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return CheckinCardKt.invokeCheckinCard(str, checkinCardUiState, localDate, this.flags, composer5, intValue5);
            case 5:
                l0.b_2 itemState2 = (l0.b_2) this.first;
                l0.e_2 itemConfig = (l0.e_2) this.second;
                q9.a_2 function03 = (q9.a_2) this.third;
                y0.o_2 composer6 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = y0.b_2.C(this.flags | 1);
                j0.p_2.c(itemState2, itemConfig, function03, composer6, updateChangedFlags3);
                return c9.f0_2.a;
            case 6:
                List list = (List) this.first;
                q9.c_2 function12 = (q9.c_2) this.third;
                q9.a_2 function04 = (q9.a_2) this.second;
                y0.o_2 composer7 = (y0.o_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                // third is passed before second, as in branch 8, so the field order differs from
                // the helper's argument order.
                return MessageCardsKt.restartMessageCardsDialog(list, function12, function04, this.flags, composer7, intValue7);
            case 7:
                PlaylistHomeViewModel.PickerRow pickerRow = (PlaylistHomeViewModel.PickerRow) this.first;
                Map map = (Map) this.second;
                q9.c_2 function13 = (q9.c_2) this.third;
                y0.o_2 composer8 = (y0.o_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return PlaylistAddCourseScreenKt.pickerRowItem(pickerRow, map, function13, this.flags, composer8, intValue8);
            case 8:
                PlaylistHomeTab playlistHomeTab = (PlaylistHomeTab) this.first;
                q9.c_2 function14 = (q9.c_2) this.third;
                q9.c_2 function15 = (q9.c_2) this.second;
                y0.o_2 composer9 = (y0.o_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return PlaylistHomeScreenKt.showTabRow(playlistHomeTab, function14, function15, this.flags, composer9, intValue9);
            case 9:
                k1.r_2 layoutModifier = (k1.r_2) this.first;
                y0.s1_2 tokenSet = (y0.s1_2) this.second;
                g1.e_2 contentRenderer3 = j0.l_2.a;
                g1.e_2 contentRenderer4 = (g1.e_2) this.third;
                y0.o_2 composer10 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = y0.b_2.C(this.flags | 1);
                t9.a_2.e(layoutModifier, tokenSet, contentRenderer4, composer10, updateChangedFlags4);
                return c9.f0_2.a;
            case 10:
                SavedWord savedWord = (SavedWord) this.first;
                q9.a_2 function05 = (q9.a_2) this.second;
                q9.a_2 function06 = (q9.a_2) this.third;
                y0.o_2 composer11 = (y0.o_2) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return VocabularyScreenKt.wordRowEntry(savedWord, function05, function06, this.flags, composer11, intValue11);
            case 11:
                MakeupState makeupState = (MakeupState) this.first;
                String str2 = (String) this.second;
                q9.c_2 function16 = (q9.c_2) this.third;
                y0.o_2 composer12 = (y0.o_2) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return ProgressScreenKt.makeupSectionContent(makeupState, str2, function16, this.flags, composer12, intValue12);
            case 12:
                p0.k_2 millisProvider = (p0.k_2) this.first;
                k1.e_2 labelKey = (k1.e_2) this.second;
                g1.e_2 contentRenderer5 = (g1.e_2) this.third;
                y0.o_2 composer13 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags5 = y0.b_2.C(this.flags | 1);
                k7.a_2.c(millisProvider, labelKey, contentRenderer5, composer13, updateChangedFlags5);
                return c9.f0_2.a;
            case 13:
                k1.r_2 layoutModifier2 = (k1.r_2) this.first;
                r.c_2 menuModel = (r.c_2) this.second;
                q9.c_2 function17 = (q9.c_2) this.third;
                y0.o_2 composer14 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                // The changed slot always receives y0.b_2.C(1) here, and flags travels as the
                // trailing parameter of r.g_2.b.
                int updateChangedFlags6 = y0.b_2.C(1);
                r.g_2.b(layoutModifier2, menuModel, function17, composer14, updateChangedFlags6, this.flags);
                return c9.f0_2.a;
            case 14:
                r.c_2 menuModel2 = (r.c_2) this.first;
                k1.r_2 layoutModifier3 = (k1.r_2) this.second;
                g1.e_2 contentRenderer6 = (g1.e_2) this.third;
                y0.o_2 composer15 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags7 = y0.b_2.C(this.flags | 1);
                r.g_2.a(menuModel2, layoutModifier3, contentRenderer6, composer15, updateChangedFlags7);
                return c9.f0_2.a;
            case 15:
                z.v_2 itemModel = (z.v_2) this.first;
                Object obj3 = this.second;
                int intArg = this.flags;
                Object obj4 = this.third;
                y0.o_2 composer16 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                // flags is forwarded as the int third argument of z.y_2.e, and the changed slot is
                // always y0.b_2.C(1).
                int updateChangedFlags8 = y0.b_2.C(1);
                z.y_2.e(itemModel, obj3, intArg, obj4, composer16, updateChangedFlags8);
                return c9.f0_2.a;
            // Any kind outside 0 to 15 lands here, so a wrong kind shows up as a
            // ClassCastException on first rather than as an error about the kind.
            default:
                z.l0_2 itemDispatcher = (z.l0_2) this.first;
                g1.e_2 contentRenderer7 = (g1.e_2) this.third;
                y0.o_2 composer17 = (y0.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags9 = y0.b_2.C(this.flags | 1);
                itemDispatcher.e(this.second, contentRenderer7, composer17, updateChangedFlags9);
                return c9.f0_2.a;
        }
    }

    /**
     * Takes kind last. A branch selected through this constructor must accept a c9.e_2 in second
     * and a q9.c_2 in third, or its casts throw.
     */
    public DispatchLambda(Object first, q9.c_2 third, c9.e_2 second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind to 13. Only flags among the two int parameters is kept, and branch 13 passes it
     * as the last argument of r.g_2.b.
     */
    public DispatchLambda(k1.r_2 first, r.c_2 second, q9.c_2 third, int changed, int flags) {
        this.kind = 13;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind to 9. Branch 9 hands first, second and third straight to t9.a_2.e.
     */
    public DispatchLambda(k1.r_2 first, y0.s1_2 second, g1.e_2 third, int flags) {
        this.kind = 9;
        g1.e_2 defaultContent = j0.l_2.a;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind to 15. Here flags holds the plain int that branch 15 forwards, not a changed-bits
     * word.
     */
    public DispatchLambda(z.v_2 first, Object second, int flags, Object third, int changed) {
        this.kind = 15;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }
}
