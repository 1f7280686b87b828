/*
 * Runs one of three login actions with an AuthViewModel and three b1_2 values. For any other kind,
 * it updates the targets of a c0_2 animation object.
 */
package app.wrappers;

import c9.f0_2;

import com.dorrevo.app.feature.auth.AuthViewModel;
import com.dorrevo.app.feature.auth.LoginScreenKt;

import o.b0_2;
import o.c0_2;
import o.y0_2;

import q9.a_2;

import y0.b1_2;
import y0.r2_2;

public final class StateUpdateLambda implements a_2 {
    public final int kind;
    public final Object viewModel;
    public final r2_2 state;
    public final Object second;
    public final Object third;

    /**
     * The fields hold different roles depending on kind. For kinds 0 to 2, viewModel is an
     * AuthViewModel and state, second and third are b1_2. For the default, viewModel and second
     * are Number targets, state is c0_2 and third is b0_2.
     */
    public StateUpdateLambda(int kind, Object viewModel, Object second, Object third, r2_2 state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The login functions take arguments in the order (viewModel, state, second,
                // third), not in constructor order.
                return LoginScreenKt.submitPhoneLogin((AuthViewModel) this.viewModel, (b1_2) this.state, (b1_2) this.second, (b1_2) this.third);
            case 1:
                return LoginScreenKt.requestSmsCode((AuthViewModel) this.viewModel, (b1_2) this.state, (b1_2) this.second, (b1_2) this.third);
            case 2:
                return LoginScreenKt.submitCodeLogin((AuthViewModel) this.viewModel, (b1_2) this.state, (b1_2) this.second, (b1_2) this.third);
            default:
                // Rebuild the animation only when one of the two target values changes.
                Number newA = (Number) this.viewModel;
                c0_2 animation = (c0_2) this.state;
                Number newB = (Number) this.second;
                b0_2 job = (b0_2) this.third;
                // Number.equals also compares the boxed type, so an Integer 1 checked against a
                // stored Long 1 counts as a change and triggers a rebuild. A null newA throws
                // NullPointerException here.
                if (!newA.equals(animation.a) || !newB.equals(animation.b)) {
                    animation.a = newA;
                    animation.b = newB;
                    animation.e = new y0_2(job, animation.c, newA, newB, null);
                    // These writes happen only on a change. Equal targets leave e, f, g and p.b
                    // untouched and just return f0_2.a.
                    animation.p.b.setValue(Boolean.TRUE);
                    animation.f = false;
                    animation.g = true;
                }
                return f0_2.a;
        }
    }
}
