package com.dorrevo.app.feature.playlist;

import j9.a_2;

import za.d_2;

/**
 * Declaration order fixes the ordinals and the order of values() and ENTRIES.
 */
public enum PlaylistSort {
   Desc("倒序"),
   Asc("顺序");

   /**
    * Built once from values() during class initialization.
    */
   private static final a_2 ENTRIES = d_2.z(values());

   private final String label;

   private PlaylistSort(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   public static a_2 getEntries() {
      return ENTRIES;
   }
}
