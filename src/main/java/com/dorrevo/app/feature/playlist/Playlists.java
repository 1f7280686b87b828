/*
 * Holds three string-id lists, default, favorites and recommended, with equality and hashing over
 * all three in that order. The constructor rejects null for each list, so the getters never return
 * null. Lists are stored as given and not copied, so a caller that later changes its list also
 * changes this object's contents and hash.
 */
package com.dorrevo.app.feature.playlist;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Playlists {
   private final List<String> default_;
   private final List<String> favorites;
   private final List<String> recommended;

   public Playlists(List<String> default_, List<String> favorites, List<String> recommended) {
      // Reports the parameter as "default", since default_ only avoids the Java keyword.
      Intrinsics.checkNotNullParameter(default_, "default");
      Intrinsics.checkNotNullParameter(favorites, "favorites");
      Intrinsics.checkNotNullParameter(recommended, "recommended");
      this.default_ = default_;
      this.favorites = favorites;
      this.recommended = recommended;
   }

   public final List<String> getDefault() {
      return this.default_;
   }

   public final List<String> getFavorites() {
      return this.favorites;
   }

   public final List<String> getRecommended() {
      return this.recommended;
   }

   @Override
   public String toString() {
      return "Playlists(default=" + this.default_ + ", favorites=" + this.favorites + ", recommended=" + this.recommended + ")";
   }

   @Override
   public int hashCode() {
      // Example: three empty lists each hash to 1, giving (1*31+1)*31+1 = 993; swapping two
      // non-equal lists usually changes the result.
      int result = this.default_.hashCode();
      return (result * 31 + this.favorites.hashCode()) * 31 + this.recommended.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Playlists)) {
         return false;
      } else {
         Playlists playlists = (Playlists)o;
         if (!Intrinsics.areEqual(this.default_, playlists.default_)) {
            return false;
         } else if (!Intrinsics.areEqual(this.favorites, playlists.favorites)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.recommended, playlists.recommended);
         }
      }
   }
}
