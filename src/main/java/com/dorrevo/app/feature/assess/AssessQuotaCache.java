/*
 * Caches the day's assessment quota in the "tm_native_prefs" SharedPreferences. save stores the
 * remaining and daily counts under a date string, and today returns them only when the stored date
 * equals the one passed in. Both methods swallow any throwable, so a failed read shows up as no
 * cached quota.
 */
package com.dorrevo.app.feature.assess;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Result;

import java.util.Objects;

import kotlin.ResultKt;

public final class AssessQuotaCache {
   public static final AssessQuotaCache INSTANCE = new AssessQuotaCache();

   private AssessQuotaCache() {
   }

   private final SharedPreferences prefs(Context context) {
      return context.getSharedPreferences("tm_native_prefs", 0);
   }

   /**
    * Nothing is written unless both counts are present, so a reply missing either count leaves the
    * earlier entry in place.
    */
   public final void save(Context context, Integer remaining, Integer daily, String today) {
      if (remaining != null && daily != null) {
         try {
            this.prefs(context)
               .edit()
               .putString("tm_assess_quota_date", today)
               .putInt("tm_assess_quota_left", remaining)
               .putInt("tm_assess_quota_total", daily)
               .apply();
         } catch (Throwable e) {
            // Failures are ignored; the cache is best effort.
            ResultKt.createFailure(e);
         }
      }
   }

   public final Quota today(Context context, String today) {
      Object result;
      try {
         SharedPreferences preferences = this.prefs(context);
         // Dates are compared as exact strings; when nothing has been saved, the stored date is
         // null and a non-null today returns null.
         if (!Objects.equals(preferences.getString("tm_assess_quota_date", null), today)) {
            return null;
         }
         // The -1 defaults mark absent keys. Zero remaining is accepted because the quota may be
         // used up, but daily must be positive: (0, 20) gives a Quota and (5, 0) gives null.
         int remaining = preferences.getInt("tm_assess_quota_left", -1);
         int daily = preferences.getInt("tm_assess_quota_total", -1);
         if (remaining >= 0 && daily > 0) {
            result = new Quota(remaining, daily);
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
      // A failure caught above maps to null, the same result as a missing entry.
      return (Quota)(result instanceof Result.Failure ? null : result);
   }

   /**
    * Value holder whose equality and hash use both counts.
    */
   public static final class Quota {
      private final int remaining;
      private final int daily;

      public Quota(int remaining, int daily) {
         this.remaining = remaining;
         this.daily = daily;
      }

      public final int getRemaining() {
         return this.remaining;
      }
public final int getDaily() { return daily; }

      public String toString() {
         return "Quota(remaining=" + this.remaining + ", daily=" + this.daily + ")";
      }

      public int hashCode() {
         return Integer.hashCode(this.remaining) * 31 + Integer.hashCode(this.daily);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Quota)) {
            return false;
         } else {
            Quota quota = (Quota)other;
            if (this.remaining != quota.remaining) {
               return false;
            } else {
               return this.daily == quota.daily;
            }
         }
      }
   }
}
