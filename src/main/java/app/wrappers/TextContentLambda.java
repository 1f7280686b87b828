/*
 * Carries two booleans, an a_2 content, an int size and one payload. It forwards them to a
 * login-agreement checkbox or a cloze-option restart function, depending on which constructor
 * built it.
 */
package app.wrappers;

import com.dorrevo.app.feature.auth.LoginScreenKt;
import com.dorrevo.app.feature.intensive.ClozeBodyKt;

import q9.a_2;
import q9.c_2;
import q9.e_2;

import y0.o_2;

public final class TextContentLambda implements e_2 {
    public final int kind;
    /**
     * Typed Object because it holds a c_2 for kind 0 and a String for kind 1. The constructor that
     * sets the kind also fixes the payload type, so the casts in invoke always match.
     */
    public final Object payload;
    public final boolean flagB;
    public final boolean flagC;
    public final a_2 content;
    public final int size;

    /**
     * Building with a String payload sets kind 1.
     */
    public TextContentLambda(String payload, boolean flagB, boolean flagC, a_2 content, int size) {
        this.kind = 1;
        this.payload = payload;
        this.flagB = flagB;
        this.flagC = flagC;
        this.content = content;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                c_2 agreed = (c_2) this.payload;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                // The payload goes fifth in this call, after content, whereas the cloze call takes
                // it first.
                return LoginScreenKt.agreementCheckboxRestart(this.flagB, this.flagC, this.content, agreed, this.size, composer, changed);
            }
            default: {
                String value = (String) this.payload;
                o_2 composer = (o_2) obj;
                int changed = (Integer) obj2;
                return ClozeBodyKt.clozeOptionRestart(value, this.flagB, this.flagC, this.content, this.size, composer, changed);
            }
        }
    }

    /**
     * Building with a c_2 payload sets kind 0.
     */
    public TextContentLambda(boolean flagB, boolean flagC, a_2 content, c_2 payload, int size) {
        this.kind = 0;
        this.flagB = flagB;
        this.flagC = flagC;
        this.content = content;
        this.payload = payload;
        this.size = size;
    }
}
