package com.dorrevo.app.feature.playlist;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Helpers that turn lists of playlist ids or items into lists of strings.
 */
public abstract class PlaylistRepositoryKt {
   /**
    * Each id goes through substringBefore with ':' and the id itself as the last argument, and ids for which
    * isBlank returns true are dropped. Input order is kept.
    */
   static final List<String> rawIds(List<String> list) {
      ArrayList<String> stripped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
      for (String id : list) {
         stripped.add(StringsKt.substringBefore(id, ':', id));
      }

      ArrayList<String> result = new ArrayList<>();
      Iterator<String> iterator = stripped.iterator();
      while (iterator.hasNext()) {
         String id = iterator.next();
         if (!StringsKt.isBlank(id)) {
            result.add(id);
         }
      }

      return CollectionsKt.distinct(result);
   }

   /**
    * Takes each item's lessonId in input order, then applies the same steps as rawIds.
    */
   static final List<String> toRawIds(List<PlaylistResponse.PlaylistItem> list) {
      ArrayList<String> lessonIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

      for (Iterator<PlaylistResponse.PlaylistItem> iterator = list.iterator(); iterator.hasNext(); ) {
         lessonIds.add(iterator.next().getLessonId());
      }

      return rawIds(lessonIds);
   }
}
