package app.lambda;

import android.content.Context;

import com.dorrevo.app.feature.profile.ContactScreenKt;
import com.dorrevo.app.feature.profile.ProfileScreenKt;

import k2.m1_2;

/**
 * No-argument callbacks that hand a captured text, {@code m1_2} and context to one of two targets.
 * The constructor used decides the target.
 */
public final class ContactProfileThunk implements q9.a_2 {

    /** selects the lambda body to run */
    public final int kind;

    public final String key;

    public final m1_2 repository;

    public final Context context;

    /**
     * Putting the text first selects kind 0, copyText.
     */
    public ContactProfileThunk(String key, m1_2 repository, Context context) {
        this.kind = 0;
        this.key = key;
        this.repository = repository;
        this.context = context;
    }

    /**
     * This differs from the constructor above only in argument order. Swapping the first two
     * arguments at a call site silently switches the target to copyInviteCode.
     */
    public ContactProfileThunk(m1_2 repository, String key, Context context) {
        this.kind = 1;
        this.key = key;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // All three captured values are passed on unchecked, so a null key or context reaches the
        // target as is.
        switch (kind) {
            case 0:
                return ContactScreenKt.copyText(key, repository, context);
            default:
                return ProfileScreenKt.copyInviteCode(key, repository, context);
        }
    }
}
