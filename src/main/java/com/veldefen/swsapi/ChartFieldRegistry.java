package com.veldefen.swsapi;

import java.util.List;

import unnamed.NetworkUtil;
import unnamed.NewsSource;

/**
 * Client-side access rules for the news sources the server lists.
 */
public class ChartFieldRegistry {

   /** Marks as disabled each source whose provider the session's mappings do not support. */
   public static void applyAccessPolicy(List items, NetworkUtil mapper) {
      if (items == null || mapper == null) return;
      for (Object item : items) {
         if (item instanceof NewsSource) {
            NewsSource source = (NewsSource) item;
            if (!mapper.isSupported(source.getId())) {
               source.disabled = true;
            }
         }
      }
   }
}
