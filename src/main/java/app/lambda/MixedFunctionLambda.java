/*
 * Holds two untyped captured values and a selector, and on a no-argument call casts both to the
 * types the selected branch expects before running it. Most branches forward the pair to a screen
 * or component function. Others build a serial descriptor for enum constants, start a coroutine
 * block in a scope, compute a magnifier center from text selection and layout, map alternative
 * element names to indices, or walk a hash set's metadata to hand each stored element to a target.
 * Branches that act only by side effect return the shared unit value read at the top of invoke.
 */
package app.lambda;

import android.content.Context;

import c9.f0_2;

import com.dorrevo.app.core.audio.PlayedClock;
import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.profile.VocabularyScreenKt;
import com.dorrevo.app.feature.profile.WechatServiceScreenKt;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.RecordingLibrary;
import com.dorrevo.app.feature.referral.ReferralScreenKt;
import com.dorrevo.app.feature.referral.ReferralViewModel;
import com.dorrevo.app.feature.vocabulary.VocabGroup;
import com.dorrevo.app.feature.vocabulary.VocabularyViewModel;
import com.dorrevo.app.ui.TmComponentsKt;
import com.dorrevo.app.ui.TmTab;
import com.dorrevo.app.ui.TmTabBarKt;
import com.dorrevo.app.ui.theme.TmFontScale;
import com.dorrevo.app.ui.theme.TmThemeId;

import app.coroutine.steps.r0;

import d9.v_2;

import app.ui.glue.k1_2;
import app.ui.glue.r2_2;
import app.ui.glue.x0_2;

import g3.l_2;

import h2.w0_2;

import j2.l0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import k2.m1_2;

import l.g0_2;

import na.w_2;
import na.x_2;

import oa.h;
import oa.q_2;

import p0.q0;
import p0.s0;

import app.coroutines.c0_2;

import r9.d0_2;

import u0.o6_2;

import u2.k0_2;
import u2.n0_2;

import y0.b1_2;
import y0.z0_2;

/**
 * No-argument callbacks over two captured values, chosen by {@code kind}.
 */
public final class MixedFunctionLambda implements q9.a_2 {

    /** selects the lambda body to run */
    public final int kind;

    /**
     * Its meaning depends on kind: for kind 7 this is the context, for kind 13 the coroutine
     * scope, and for other branches whatever type that branch casts it to.
     */
    public final Object first;

    /**
     * Cast per branch as well, for example to the clipboard for kind 7, the serial name for kind
     * 11, or the coroutine block for kind 13.
     */
    public final Object second;

    /**
     * Fixes kind 7 and stores the clipboard in second and the context in first, the reverse of the
     * parameter order, which matches branch 7 passing second before first.
     */
    public MixedFunctionLambda(m1_2 clipboard, Context context) {
        this.kind = 7;
        this.second = clipboard;
        this.first = context;
    }

    /**
     * Fixes kind 13; the block is cast here, so a block of the wrong type fails with
     * ClassCastException at construction rather than later when invoked.
     */
    public MixedFunctionLambda(ca.x_2 scope, q9.c_2 block) {
        this.kind = 13;
        this.first = scope;
        this.second = (i9.i_2) block;
    }

    /**
     * The caller must supply first and second of exactly the types the chosen branch casts to, or
     * invoke throws ClassCastException; any kind above 21 or below 0 reaches the default branch,
     * which expects an h1.h and an h1.f_2.
     */
    public MixedFunctionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Both shared values are read on each call; emptyMap is returned by branch 15 when no
        // alternative names exist and passed into the default branch's object, and unit is the
        // result of branches 12, 13, 16, 17 and 21.
        Map emptyMap = v_2.a;
        f0_2 unit = f0_2.a;
        switch (kind) {
            case 0:
                // Kinds 0 to 10 forward the pair unchanged in first-then-second order, except kind
                // 7, which passes second first.
                return ProfileScreenKt.selectFontScale((Context) first, (TmFontScale) second);
            case 1:
                return ProfileScreenKt.invokeWithSheetState((q9.e_2) first, (o6_2) second);
            case 2:
                return ProfileScreenKt.selectTheme((Context) first, (TmThemeId) second);
            case 3:
                return ProfileScreenKt.launchPicker((e.j_2) first, (b1_2) second);
            case 4:
                return ProfileScreenKt.shareWithState((Context) first, (b1_2) second);
            case 5:
                return VocabularyScreenKt.selectGroup((VocabularyViewModel) first, (VocabGroup) second);
            case 6:
                return VocabularyScreenKt.submitWithState((q9.c_2) first, (b1_2) second);
            case 7:
                return WechatServiceScreenKt.copyServiceAccount((m1_2) second, (Context) first);
            case 8:
                return ProgressScreenKt.toggleGroup((RecordingLibrary.Group) first, (b1_2) second);
            case 9:
                return ProgressScreenKt.playRecording((q9.c_2) first, (String) second);
            case 10:
                return ReferralScreenKt.shareReferral((Context) first, (ReferralViewModel) second);
            case 11:
                {
                    // Builds the enum descriptor with one element per constant.
                    x_2 serializer = (x_2) first;
                    String serialName = (String) second;
                    Enum[] values = serializer.a;
                    int length = values.length;
                    // The descriptor is sized from the constant count before any element is added,
                    // so a three-constant array yields a descriptor of length three whose elements
                    // are the constant names in array order.
                    na.b1_2 descriptor = new w_2(serialName, length);
                    for (Enum value : values) {
                        descriptor.l(value.name(), false);
                    }
                    return descriptor;
                }
            case 12:
                {
                    ((ea.g_2) first).g(second);
                    return unit;
                }
            case 13:
                {
                    ca.x_2 scope = (ca.x_2) first;
                    i9.i_2 block = (i9.i_2) second;
                    ca.y_2 start = ca.y_2.DEFAULT;
                    // The scope and a new r0 wrapping the block are passed to ca.a0_2.v, and the
                    // branch returns unit straight away without waiting for the block.
                    ca.a0_2.v(scope, null, new r0((q9.c_2) block, null), 1);
                    return unit;
                }
            case 14:
                {
                    q0 manager = (q0) first;
                    // The magnifier size is read from the state on each call; its high 32 bits
                    // serve below as the width.
                    long magnifierSize = ((l_2) ((b1_2) second).getValue()).a;
                    // With no drag position, empty text, no selection handle or no layout, every
                    // check below is skipped and the unspecified center is returned.
                    q1.b_2 dragPosition = manager.i();
                    // Stays the unspecified offset unless a center can be computed below.
                    long center = 9205357640488583168L;
                    if (dragPosition != null) {
                        long position = dragPosition.a;
                        u2.g_2 text = manager.l();
                        if (text != null && text.b.length() != 0) {
                            x0_2 handle = (x0_2) manager.q.getValue();
                            int handleCase;
                            if (handle == null) {
                                handleCase = -1;
                            } else {
                                // A null handle maps to -1 and also leaves the center unspecified,
                                // while a handle whose mapped case is not 1, 2 or 3 throws.
                                handleCase = s0.$SwitchMap$e0$x0_2[handle.ordinal()];
                            }
                            if (handleCase != -1) {
                                long packedOffset;
                                // Cases 1 and 2 take the high 32 bits of the packed selection and
                                // case 3 the low 32 bits; for a value packed with 4 in the high
                                // half and 9 in the low half, cases 1 and 2 read 4 and case 3
                                // reads 9.
                                if (handleCase != 1 && handleCase != 2) {
                                    if (handleCase != 3) {
                                        throw new c9.f_2();
                                    }
                                    long selection = manager.m().b;
                                    int rangeMarker = n0_2.c;
                                    packedOffset = selection & 0xffffffffL;
                                } else {
                                    long selection = manager.m().b;
                                    int rangeMarker = n0_2.c;
                                    packedOffset = selection >> 32;
                                }
                                int offset = (int) packedOffset;
                                k1_2 state = manager.d;
                                if (state != null) {
                                    r2_2 layoutResult = state.d();
                                    if (layoutResult != null) {
                                        k1_2 currentState = manager.d;
                                        if (currentState != null) {
                                            u2.g_2 annotated = currentState.a.a;
                                            if (annotated != null) {
                                                int transformed = w9.e_2.d(manager.b.b(offset), 0, annotated.b.length());
                                                // The layout result turns the drag position into a
                                                // packed value whose high 32 bits hold a float,
                                                // taken here as the drag x.
                                                float dragX = Float.intBitsToFloat((int) (layoutResult.d(position) >> 32));
                                                k0_2 layout = layoutResult.a;
                                                u2.p_2 paragraph = layout.b;
                                                int line = paragraph.d(transformed);
                                                float lineLeft = layout.d(line);
                                                float lineRight = layout.e(line);
                                                // The line's edges are ordered with min and max
                                                // first, so the range passed on runs low to high
                                                // even when the right edge is smaller than the left.
                                                float centerX = w9.e_2.c(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                                // Hidden when the drag is more than half the magnifier width away from the line.
                                                if (l_2.a(magnifierSize, 0L)
                                                        || !(Math.abs(dragX - centerX) > (int) (magnifierSize >> 32) / 2)) {
                                                    float lineTop = paragraph.f(line);
                                                    // The center y is the midpoint of the line's two
                                                    // vertical bounds; a line from 10 to 30 gives (30 -
                                                    // 10) / 2 + 10 = 20.
                                                    float centerY = (paragraph.b(line) - lineTop) / 2 + lineTop;
                                                    // Packs the center as raw float bits, x in the high
                                                    // 32 bits and y in the low 32; masking y keeps a
                                                    // negative y's sign bits from overwriting x.
                                                    center = (long) Float.floatToRawIntBits(centerX) << 32
                                                            | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return new q1.b_2(center);
                }
            case 15:
                {
                    // Maps every alternative name of an element to its index, rejecting duplicates.
                    la.g_2 descriptor = (la.g_2) first;
                    oa.c_2 json = (oa.c_2) second;
                    Map map = new LinkedHashMap<>();
                    h configuration = json.a;
                    // pa.m_2.n runs on the descriptor and json before the scan; the LinkedHashMap
                    // keeps insertion order, so names appear in element order.
                    pa.m_2.n(descriptor, json);
                    int elementCount = descriptor.d();
                    for (int index = 0; index < elementCount; index++) {
                        Iterable annotations = descriptor.i(index);
                        ArrayList list = new ArrayList<>();
                        for (Object annotation : annotations) {
                            if (annotation instanceof q_2) {
                                list.add(annotation);
                            }
                        }
                        // Alternative names count only when an element carries exactly one q_2
                        // annotation; zero or several leave that element without alternative
                        // names.
                        q_2 alternativeNames = (q_2) (list.size() == 1 ? list.get(0) : null);
                        if (alternativeNames != null) {
                            String[] names = alternativeNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    String elementKind;
                                    // The error text labels the element "enum value" when the
                                    // descriptor's kind matches la.i_2.f and "property" otherwise.
                                    if (r9.r_2.a(descriptor.c(), la.i_2.f)) {
                                        elementKind = "enum value";
                                    } else {
                                        elementKind = "property";
                                    }
                                    // A name repeated anywhere throws, even within one element's
                                    // own list; if element 0 lists "a" and "b" and element 1 lists
                                    // "b", the scan fails at element 1 with a message naming
                                    // element 0 as holder of "b".
                                    if (map.containsKey(name)) {
                                        String message = "The suggested name '" + name + "' for " + elementKind + " " + descriptor.e(index)
                                                + " is already one of the names for " + elementKind + " "
                                                + descriptor.e(((Number) d9.a0_2.X(name, map)).intValue()) + " in " + descriptor;
                                        throw new kotlinx.serialization.i_2(message);
                                    }
                                    map.put(name, index);
                                }
                            }
                        }
                    }
                    // When no element has alternative names, the shared empty map is returned
                    // instead of the fresh empty LinkedHashMap.
                    return !map.isEmpty() ? map : emptyMap;
                }
            case 16:
                {
                    q.k_2 node = (q.k_2) first;
                    l0_2 scope = (l0_2) second;
                    // Recomputes node.D from node.y using scope.a.d(), the scope's layout
                    // direction and the scope itself, replacing any earlier value.
                    node.D = node.y.a(scope.a.d(), scope.getLayoutDirection(), scope);
                    return unit;
                }
            case 17:
                ((d0_2) first).a = j2.f_2.i((c0_2) second, w0_2.a);
                return unit;
            case 18:
                return TmComponentsKt.clickWithState((q9.a_2) first, (z0_2) second);
            case 19:
                return TmTabBarKt.selectTab((q9.c_2) first, (TmTab) second);
            case 20:
                return PlayedClock.runWithClock((PlayedClock) first, (q9.c_2) second);
            case 21:
                {
                    // Walks the set's metadata groups and hands every occupied slot's element on.
                    g0_2 set = (g0_2) first;
                    y0.y_2 target = (y0.y_2) second;
                    Object[] elements = set.b;
                    long[] metadata = set.a;
                    // Groups 0 to metadata.length - 2 are scanned; with three metadata words
                    // groups 0 and 1 are visited, and with fewer than two words nothing is.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // Groups for which this test equals the constant are skipped without
                            // looking at their slots.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // A group before the last gets 8 slots and the last gets 7: for
                                // group 0 with lastGroup 1, ~(0 - 1) is 0 and shifts to 0, giving
                                // 8, while for group 1, ~0 is -1, whose top bit gives 1 and so 7.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A slot byte below 128 marks a stored element at index group
                                    // * 8 + slot, so group 1 slot 2 reads elements[10]; shifting
                                    // by 8 brings the next slot's byte into the low bits.
                                    if ((0xffL & slots) < 128L) {
                                        target.A(elements[(group << 3) + slot]);
                                    }
                                    slots >>= 8;
                                }
                                // Only the last group has fewer than 8 slots, so a short count
                                // means the last group has just been scanned.
                                if (slotCount != 8) {
                                    return unit;
                                }
                            }
                            if (group == lastGroup) {
                                return unit;
                            }
                            group++;
                        }
                    }
                    return unit;
                }
            default:
                {
                    h1.h source = (h1.h) first;
                    h1.f_2 factory = (h1.f_2) second;
                    // Builds a z.l0_2 from the source and factory, with the shared empty map as
                    // its second argument.
                    return new z.l0_2(source, emptyMap, factory);
                }
        }
    }
}
