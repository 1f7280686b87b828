/*
 * Immutable value type holding one dictionary entry as four non-null strings: word, phonetic,
 * meaning and enDef. Equality and hashCode cover all four fields in declaration order, so two rows
 * are equal only when every field matches.
 */
package com.dorrevo.app.core.dict;

import kotlin.jvm.internal.Intrinsics;

public final class WordDictRow {
   private final String word;
   private final String phonetic;
   private final String meaning;
   private final String enDef;

   /**
    * Each argument is null-checked before assignment, so a null from Java callers throws a
    * NullPointerException that names the parameter.
    */
   public WordDictRow(String word, String phonetic, String meaning, String enDef) {
      Intrinsics.checkNotNullParameter(word, "word");
      Intrinsics.checkNotNullParameter(phonetic, "phonetic");
      Intrinsics.checkNotNullParameter(meaning, "meaning");
      Intrinsics.checkNotNullParameter(enDef, "enDef");
      this.word = word;
      this.phonetic = phonetic;
      this.meaning = meaning;
      this.enDef = enDef;
   }

   public final String getWord() {
      return this.word;
   }

   public final String getPhonetic() {
      return this.phonetic;
   }

   public final String getMeaning() {
      return this.meaning;
   }

   public final String getEnDef() {
      return this.enDef;
   }

   @Override
   public String toString() {
      return "WordDictRow(word=" + this.word + ", phonetic=" + this.phonetic + ", meaning=" + this.meaning + ", enDef=" + this.enDef + ")";
   }

   @Override
   public int hashCode() {
      // The fields are folded with multiplier 31 in declaration order: ((h(word)*31 +
      // h(phonetic))*31 + h(meaning))*31 + h(enDef). int overflow simply wraps.
      int result = this.word.hashCode();
      result = result * 31 + this.phonetic.hashCode();
      result = result * 31 + this.meaning.hashCode();
      result = result * 31 + this.enDef.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      // The identity check short-circuits; after it, the fields are compared in the same order
      // used by hashCode.
      if (this == other) {
         return true;
      } else if (!(other instanceof WordDictRow)) {
         return false;
      } else {
         WordDictRow row = (WordDictRow)other;
         if (!Intrinsics.areEqual(this.word, row.word)) {
            return false;
         } else if (!Intrinsics.areEqual(this.phonetic, row.phonetic)) {
            return false;
         } else if (!Intrinsics.areEqual(this.meaning, row.meaning)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.enDef, row.enDef);
         }
      }
   }
}
