/*
 * Two audio variants, each pairing a wire name, a display label and a file name. Native's wire
 * name matches PlaylistItem's default variant, and entries are cached in declaration order.
 */
package com.dorrevo.app.feature.playlist;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaylistVariant {
   Native("native", "原版", "native.mp3"),
   Mumble("mumble", "碎碎念", "output.mp3");

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private final String wireName;
   private final String label;
   private final String fileName;

   private PlaylistVariant(String wireName, String label, String fileName) {
      this.wireName = wireName;
      this.label = label;
      this.fileName = fileName;
   }

   public final String getWireName() {
      return this.wireName;
   }

   public final String getLabel() {
      return this.label;
   }

   public final PlaylistVariant other() {
      // With only two constants, anything other than Native maps to Native.
      return this == Native ? Mumble : Native;
   }

   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
