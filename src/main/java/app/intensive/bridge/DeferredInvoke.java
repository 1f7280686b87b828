/*
 * Serves as a no-argument callback for four tasks chosen by kind: an assessment word selection, a
 * cloze blank toggle, a record action, and building an array of serial references. The value,
 * first and second slots are read differently per kind. The generic constructor takes kind from
 * its last argument, while the other two fix kind 3 and kind 1.
 */
package app.intensive.bridge;

import com.dorrevo.app.feature.assess.AssessResponse;
import com.dorrevo.app.feature.intensive.AssessSheetKt;
import com.dorrevo.app.feature.intensive.ClozeBodyKt;
import com.dorrevo.app.feature.intensive.ClozeText;
import com.dorrevo.app.feature.intensive.IntensiveScreenKt;
import com.dorrevo.app.feature.intensive.IntensiveViewModel;

import descriptors.Descriptor;

public final class DeferredInvoke implements function.Function0 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final int value;
    public final Object first;
    public final Object second;

    public DeferredInvoke(int i, String str, descriptors.ParamDescriptor paramDescriptor) {
        this.kind = 3;
        this.value = i;
        this.first = str;
        this.second = paramDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AssessSheetKt.onWordSelected((AssessResponse.Word) this.first, (function.ComposeLambda2) this.second, this.value);
            case 1:
                function.ComposeLambda2 composeLambda2 = (function.ComposeLambda2) this.second;
                ClozeText.Token.Blank blank = (ClozeText.Token.Blank) this.first;
                return ClozeBodyKt.invokeBlankToggle(composeLambda2, this.value, blank);
            case 2:
                return IntensiveScreenKt.invokeRecordAction((function.ValueFunction) this.first, (IntensiveViewModel) this.second, this.value);
            default:
                // For the default kind, value is a count, and one reference is created per index.
                // Each is named first, a dot, then the descriptor name at that index, with
                // signature DEFAULT and no child references. For example, first "Track", value 2
                // and names {"id", "url"} give "Track.id" and "Track.url". descriptor.names needs
                // at least value entries. A value of 0 returns an empty array, and a negative
                // value throws NegativeArraySizeException.
                String str = (String) this.first;
                Descriptor descriptor = (descriptors.ParamDescriptor) this.second;
                int count = this.value;
                serial.Ref[] refArr = new serial.Ref[count];
                for (int i = 0; i < count; i++) {
                    refArr[i] = builder.Refs.create(str + "." + descriptor.names[i], serial.Sig.DEFAULT, new serial.Ref[0]);
                }
                return refArr;
        }
    }

    public DeferredInvoke(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.value = i;
    }

    public DeferredInvoke(function.ComposeLambda2 composeLambda2, int i, ClozeText.Token.Blank blank) {
        this.kind = 1;
        this.second = composeLambda2;
        this.value = i;
        this.first = blank;
    }
}
