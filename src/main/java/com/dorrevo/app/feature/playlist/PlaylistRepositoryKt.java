package com.dorrevo.app.feature.playlist;

import d9.m_2;
import d9.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import z9.l_2;

/**
 * Helpers that turn lists of playlist ids or items into lists of strings.
 */
public abstract class PlaylistRepositoryKt {
   /**
    * Each id goes through l_2.O with ':' and the id itself as the last argument, and ids for which
    * l_2.E returns true are dropped. Input order is kept.
    */
   static final List<String> rawIds(List<String> list) {
      ArrayList<String> stripped = new ArrayList<>(n_2.v0(list, 10));
      for (String id : list) {
         stripped.add(l_2.O(id, ':', id));
      }

      ArrayList<String> result = new ArrayList<>();
      Iterator<String> iterator = stripped.iterator();
      while (iterator.hasNext()) {
         String id = iterator.next();
         if (!l_2.E(id)) {
            result.add(id);
         }
      }

      return m_2.B0(result);
   }

   /**
    * Takes each item's lessonId in input order, then applies the same steps as rawIds.
    */
   static final List<String> toRawIds(List<PlaylistResponse.PlaylistItem> list) {
      ArrayList<String> lessonIds = new ArrayList<>(n_2.v0(list, 10));

      for (Iterator<PlaylistResponse.PlaylistItem> iterator = list.iterator(); iterator.hasNext(); ) {
         lessonIds.add(iterator.next().getLessonId());
      }

      return rawIds(lessonIds);
   }
}
