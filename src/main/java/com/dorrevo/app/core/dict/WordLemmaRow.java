/*
 * Immutable pair that links a variant string to its base string, with value equality over both
 * fields.
 */
package com.dorrevo.app.core.dict;

import kotlin.jvm.internal.Intrinsics;

public final class WordLemmaRow {
   private final String variant;
   private final String base;

   /**
    * Both strings must be non-null; a null throws at construction.
    */
   public WordLemmaRow(String variant, String base) {
      Intrinsics.checkNotNullParameter(variant, "variant");
      Intrinsics.checkNotNullParameter(base, "base");
      this.variant = variant;
      this.base = base;
   }

   public final String getVariant() {
      return this.variant;
   }

   public final String getBase() {
      return this.base;
   }

   @Override
   public String toString() {
      return "WordLemmaRow(variant=" + this.variant + ", base=" + this.base + ")";
   }

   @Override
   public int hashCode() {
      // Combines the two field hashes as h(variant)*31 + h(base); for example, hashes 1 and 2 give
      // 33.
      int result = this.variant.hashCode();
      result = result * 31 + this.base.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WordLemmaRow)) {
         return false;
      } else {
         WordLemmaRow row = (WordLemmaRow)other;
         // variant is compared before base, and a mismatch on either returns false.
         if (!Intrinsics.areEqual(this.variant, row.variant)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.base, row.base);
         }
      }
   }
}
