/*
 * Declares suspending dictionary storage operations in their JVM form: each takes a Continuation
 * and returns Object, which is either the result or a suspension marker. Words, lemmas and variant
 * phonetics each have clear, insert and lookup-by-key-list operations, and count reports how many
 * word rows are stored.
 */
package com.dorrevo.app.core.dict;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WordDictDao {
    Object clearLemmas(Continuation<? super Unit> continuation);

    Object clearVariantPhonetics(Continuation<? super Unit> continuation);

    Object clearWords(Continuation<? super Unit> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object find(List<String> list, Continuation<? super List<WordDictRow>> continuation);

    Object insertLemmas(List<WordLemmaRow> list, Continuation<? super Unit> continuation);

    Object insertVariantPhonetics(List<WordVariantPhoneticRow> list, Continuation<? super Unit> continuation);

    Object insertWords(List<WordDictRow> list, Continuation<? super Unit> continuation);

    Object lemmas(List<String> list, Continuation<? super List<WordLemmaRow>> continuation);

    Object variantPhonetics(List<String> list, Continuation<? super List<WordVariantPhoneticRow>> continuation);
}
