/*
 * Holds two prebuilt Function2 values, each an e_2 wrapping a CallbackLambda with its own index
 * and numeric key, built once when the class loads. The static methods each pass one fixed literal
 * label to h5_2.b when the composerImpl.N check passes, and call composerImpl.Q() otherwise.
 */
package com.dorrevo.app.ui;

import callbacks.CallbackLambda;

import g1.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u0.h5_2;

import y0.o_2;
import y0.s_2;

public final class ComposableSingletons$CopySentenceMenuKt {
    public static final ComposableSingletons$CopySentenceMenuKt INSTANCE = new ComposableSingletons$CopySentenceMenuKt();

    /**
     * The key 1537552769 given to e_2 is the number in getLambda$1537552769$app_storeRelease,
     * which returns this same instance on every call.
     */
    private static Function2 copyEnglishLambda = new e_2(new CallbackLambda(27), false, 1537552769);

    private static Function2 copyChineseLambda = new e_2(new CallbackLambda(28), false, 737075804);

    /**
     * The public entry points cross over: First delegates to renderCopyChinese and Second to
     * renderCopyEnglish, so swapping call sites swaps the labels.
     */
    public static Unit renderSentenceOptionFirst(o_2 $composer, int $changed) {
        return renderCopyChinese($composer, $changed);
    }

    public static Unit renderSentenceOptionSecond(o_2 $composer, int $changed) {
        return renderCopyEnglish($composer, $changed);
    }

    private static final Unit renderCopyEnglish(o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        // N receives bit 0 of changed and a flag that is false only when the two low bits equal 2;
        // for example, changed 2 gives false, while 0, 1 and 3 give true.
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            h5_2.b("复制英文", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderCopyChinese(o_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.N(changed & 1, (changed & 3) != 2)) {
            h5_2.b("复制中文", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.Q();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1537552769$app_storeRelease() {
        return copyEnglishLambda;
    }

    public final Function2 getLambda$737075804$app_storeRelease() {
        return copyChineseLambda;
    }
}
