/*
 * Two sort directions, each with a display label, plus a cached list of entries in declaration
 * order, Desc first.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaylistSort {
   Desc("倒序"),
   Asc("顺序");

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private final String label;

   private PlaylistSort(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
