/*
 * Semantics callback that writes selection information into a SemanticsScope, with the role chosen
 * by the int passed last to the constructor. With 0 it passes a string and the two flags to the
 * record-control semantics function. With any other value it reads a selection handle's position
 * and stores a handle state under the selection key.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.intensive.IntensiveControlsKt;

import core.Unit;

import text.SelectionAnchor;

import selection.HandleSide;
import selection.HandleState;
import selection.SelectionHandle;
import selection.SelectionKeys;

import semantics.SemanticsKey;
import semantics.SemanticsNode;
import semantics.SemanticsScope;

import functions.ValueFunction;

public final class SelectionLambda implements ValueFunction {
    public final Object arg1;
    /**
     * In the handle case, label true selects the selection-start anchor and false the end;
     * position true selects the left handle side and false the right.
     */
    public final boolean label;
    public final boolean position;
    /**
     * This int, not label, drives the switch in invoke.
     */
    public final int unchanged;

    public SelectionLambda(Object arg, boolean label, boolean position, int i) {
        this.unchanged = i;
        arg1 = arg;
        this.label = label;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (unchanged) {
            case 0: {
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                return IntensiveControlsKt.recordSemantics((String) arg1, label, position, semanticsScope);
            }
            default: {
                SelectionHandle selectionHandle = (SelectionHandle) arg1;
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                // The packed position is stored whole in the handle state and also tested by the
                // mask below to set the final flag.
                long handlePosition = selectionHandle.position();
                SemanticsKey semanticsKey = SelectionKeys.key;
                // the last flag is false only for the unspecified (NaN, NaN) position
                HandleState handleState = new HandleState(this.label ? SelectionAnchor.SelectionStart : SelectionAnchor.SelectionEnd, handlePosition, this.position ? HandleSide.Left : HandleSide.Right, (0x7fffffff7fffffffL & handlePosition) != 9205357640488583168L);
                ((SemanticsNode) semanticsScope).put(semanticsKey, handleState);
                return Unit.INSTANCE;
            }
        }
    }
}
