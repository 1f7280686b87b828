/*
 * Immutable pair that links a variant string to a phonetic string; equality and hashCode use both
 * fields.
 */
package com.dorrevo.app.core.dict;

import kotlin.jvm.internal.Intrinsics;

public final class WordVariantPhoneticRow {
   private final String variant;
   private final String phonetic;

   /**
    * Both strings are null-checked, so a row can never hold a null field.
    */
   public WordVariantPhoneticRow(String variant, String phonetic) {
      Intrinsics.checkNotNullParameter(variant, "variant");
      Intrinsics.checkNotNullParameter(phonetic, "phonetic");
      this.variant = variant;
      this.phonetic = phonetic;
   }

   public final String getVariant() {
      return this.variant;
   }

   public final String getPhonetic() {
      return this.phonetic;
   }

   @Override
   public String toString() {
      return "WordVariantPhoneticRow(variant=" + this.variant + ", phonetic=" + this.phonetic + ")";
   }

   @Override
   public int hashCode() {
      // Computes h(variant)*31 + h(phonetic); swapping the two values usually changes the hash
      // because only the first one is multiplied.
      int result = this.variant.hashCode();
      result = result * 31 + this.phonetic.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WordVariantPhoneticRow)) {
         return false;
      } else {
         WordVariantPhoneticRow row = (WordVariantPhoneticRow)other;
         // The rows are equal only if variant and phonetic both match.
         if (!Intrinsics.areEqual(this.variant, row.variant)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.phonetic, row.phonetic);
         }
      }
   }
}
