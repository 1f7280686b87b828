package com.dorrevo.app.feature.playlist;

import j9.a_2;

import za.d_2;

public enum PlaylistVariant {
   /**
    * The wire name "native" must stay equal to the default variant string in
    * PlaylistResponse.PlaylistItem.
    */
   Native("native", "原版", "native.mp3"),
   Mumble("mumble", "碎碎念", "output.mp3");

   private static final a_2 ENTRIES = d_2.z(values());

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

   /**
    * Native returns Mumble and every other constant returns Native. With a third constant this
    * would stop being a swap.
    */
   public final PlaylistVariant other() {
      return this == Native ? Mumble : Native;
   }

   public static a_2 getEntries() {
      return ENTRIES;
   }
}
