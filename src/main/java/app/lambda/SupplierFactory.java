/*
 * Supplies values on demand through a no-argument call, choosing by an integer selector. The
 * choices are profile and progress state factories, child serializers, the Unit object descriptor,
 * a started observer, several shared static instances, and a fresh b1_2 by default. Nothing is
 * captured, so an instance's only state is its selector.
 */
package app.lambda;

import ca.k0_2;

import com.dorrevo.app.feature.profile.ProfileScreenKt;
import com.dorrevo.app.feature.progress.CalendarDay;
import com.dorrevo.app.feature.progress.MakeupState;
import com.dorrevo.app.feature.progress.PendingSeconds;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.ProgressStateResponse;
import com.dorrevo.app.feature.progress.StudyTimeTracker;
import com.dorrevo.app.feature.update.UpdateDialogKt;
import com.dorrevo.app.feature.vocabulary.ReviewWordsRequest;

import i1.x_2;

import la.h;

import p0.d0_2;
import p0.x0_2;

import app.coroutines.b1_2;
import app.coroutines.z_2;

import y0.c0_2;

import z9.l_2;

/**
 * No-argument factories without captured values, chosen by {@code kind}.
 */
public final class SupplierFactory implements q9.a_2 {

    /** selects the lambda body to run */
    public final int kind;

    /**
     * Kinds 0 to 28 name a branch; any other value, negatives included, builds a new b1_2 on every
     * call.
     */
    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
	public final Object invoke() {
		switch(kind) {
			case 0:
				return ProfileScreenKt.createDialogState();
			case 1:
				return ProfileScreenKt.createFontScaleState();
			case 2:
				return ProfileScreenKt.createThemeState();
			case 3:
				return ProfileScreenKt.createNicknameState();
			case 4:
				return ProfileScreenKt.createAvatarState();
			case 5:
				return CalendarDay.createChildSerializer();
			case 6:
				return MakeupState.createChildSerializer();
			case 7:
				return PendingSeconds.createChildSerializer();
			case 8:
				return ProgressScreenKt.createRecordingState();
			case 9:
				return ProgressStateResponse.createDaysSerializer();
			case 10:
				return ProgressStateResponse.createMakeupSerializer();
			case 11:
				return ProgressStateResponse.createPendingSerializer();
			case 12:
				return StudyTimeTracker.createSessionState();
			case 13:
				return StudyTimeTracker.createTodayState();
			case 14:
				return StudyTimeTracker.createPendingState();
			case 15:
				return StudyTimeTracker.createTotalState();
			case 16:
				{
					// Descriptor of the "kotlin.Unit" object, without elements.
					la.j_2 objectKind = la.j_2.h;
					la.g_2[] typeParameters = new la.g_2[0];
					// Both checks run on every call: a blank serial name is rejected, and so is
					// the class kind, each with IllegalArgumentException before the builder is
					// made.
					if (l_2.E("kotlin.Unit")) {
						throw new IllegalArgumentException("Blank serial names are prohibited");
					}
					if (objectKind.equals(la.j_2.e)) {
						throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
					}
					la.a_2 builder = new la.a_2("kotlin.Unit");
					// A new descriptor is built on each call, with the element count taken from
					// the fresh builder's list and the empty type-parameter array passed through
					// d9.l_2.f0.
					return new h("kotlin.Unit", objectKind, builder.b.size(), d9.l_2.f0(typeParameters), builder);
				}
			case 17:
				{
					x_2 observer = new x_2(new ObserverCallbackLambda(6));
					// d() is called on the observer before it is returned, so the caller receives
					// it after that call has run.
					observer.d();
					return observer;
				}
			case 18:
				return UpdateDialogKt.createDownloadState();
			case 19:
				// Kinds 19 to 24 and 26 return a static field, so every call yields the same
				// object.
				return oa.u_2.b;
			case 20:
				return oa.r_2.b;
			case 21:
				return oa.p_2.b;
			case 22:
				return oa.t_2.b;
			case 23:
				return oa.e_2.b;
			case 24:
				return k0_2.b;
			case 25:
				{
					c0_2 local = d0_2.a;
					return null;
				}
			case 26:
				return x0_2.b;
			case 27:
				return ReviewWordsRequest.createChildSerializer();
			case 28:
				{
					c0_2 local = androidx.compose.foundation.c_2.a;
					return z_2.a;
				}
			default:
				return new b1_2();
		}
	}

    /**
     * Ignores its argument and fixes kind 16, so invoke on such an instance builds the Unit
     * descriptor.
     */
    public SupplierFactory(na.x0_2 objectSerializer) {
        this.kind = 16;
    }
}
