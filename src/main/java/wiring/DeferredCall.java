/*
 * Zero-argument deferred call that captures up to five values at construction and, when invoked,
 * passes them to one of four progress-screen or main-activity routines. Each constructor fixes
 * kind to a value from 0 to 3 and fills the same five fields, whose meaning depends on the kind.
 * invoke casts the fields back and forwards them in the order the constructor received them.
 */
package wiring;

import android.content.Context;

import ca.x_2;

import com.dorrevo.app.MainActivity;
import com.dorrevo.app.feature.progress.ProgressScreenKt;
import com.dorrevo.app.feature.progress.RecordingLibrary;
import com.dorrevo.app.feature.progress.RecordingPreviewPlayer;

import java.util.Map;

import q9.a_2;

import y0.b1_2;

public final class DeferredCall implements a_2 {
    /**
     * Set only by which constructor ran: 0 for launchGroupAction, 1 for previewGroup, 2 for
     * runInScope, and 3, handled by the default branch, for syncStates.
     */
    public final int kind;
    /**
     * The type varies with kind: a RecordingLibrary.Group for 0 and 1, the MainActivity for 2, and
     * a b1_2 for 3. The scope and context fields likewise change type.
     */
    public final Object target;
    public final Object context;
    public final b1_2 state;
    public final Object scope;
    public final Object data;

    /**
     * All five arguments share the type b1_2, and invoke hands them to syncStates in the same
     * order as they are listed here.
     */
    public DeferredCall(b1_2 state, b1_2 target, b1_2 scope, b1_2 data, b1_2 context) {
        this.kind = 3;
        this.state = state;
        this.target = target;
        this.scope = scope;
        this.data = data;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    RecordingLibrary.Group group = (RecordingLibrary.Group) this.target;
                    x_2 coroutineScope = (x_2) this.scope;
                    Map map = (Map) this.data;
                    Context ctx = (Context) this.context;
                    return ProgressScreenKt.launchGroupAction(group, coroutineScope, this.state, map, ctx);
                }
            case 1:
                {
                    RecordingLibrary.Group group = (RecordingLibrary.Group) this.target;
                    RecordingPreviewPlayer player = (RecordingPreviewPlayer) this.scope;
                    Context ctx = (Context) this.context;
                    b1_2 extraState = (b1_2) this.data;
                    return ProgressScreenKt.previewGroup(group, player, ctx, this.state, extraState);
                }
            case 2:
                {
                    x_2 coroutineScope = (x_2) this.scope;
                    MainActivity activity = (MainActivity) this.target;
                    b1_2 extraState = (b1_2) this.data;
                    b1_2 lastState = (b1_2) this.context;
                    return MainActivity.runInScope(coroutineScope, activity, this.state, extraState, lastState);
                }
            // Kind 3 lands here, as would any kind outside 0 to 2, but no constructor sets another
            // value.
            default:
                {
                    b1_2 targetState = (b1_2) this.target;
                    b1_2 scopeState = (b1_2) this.scope;
                    b1_2 extraState = (b1_2) this.data;
                    b1_2 lastState = (b1_2) this.context;
                    return MainActivity.syncStates(this.state, targetState, scopeState, extraState, lastState);
                }
        }
    }

    public DeferredCall(RecordingLibrary.Group target, x_2 scope, b1_2 state, Map data, Context context) {
        this.kind = 0;
        this.target = target;
        this.scope = scope;
        this.state = state;
        this.data = data;
        this.context = context;
    }

    /**
     * Unlike kind 0, this kind keeps the player in scope and the extra state in data.
     */
    public DeferredCall(RecordingLibrary.Group target, RecordingPreviewPlayer scope, Context context, b1_2 state, b1_2 data) {
        this.kind = 1;
        this.target = target;
        this.scope = scope;
        this.context = context;
        this.state = state;
        this.data = data;
    }

    public DeferredCall(x_2 scope, MainActivity target, b1_2 state, b1_2 data, b1_2 context) {
        this.kind = 2;
        this.scope = scope;
        this.target = target;
        this.state = state;
        this.data = data;
        this.context = context;
    }
}
