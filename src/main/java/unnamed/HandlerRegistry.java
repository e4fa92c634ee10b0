package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of encode handlers, each registered for a type. A lookup matches that type or any
 * subtype of it.
 */
public class HandlerRegistry {

   public static final class HandlerEntry {

      public HandlerEntry(Class type, EncodeStrategyProvider handler) {

         this.type = type;
         this.handler = handler;
      }

      public boolean matches(Class clazz) {
         return type.isAssignableFrom(clazz);
      }

      public final Class type;
      public final EncodeStrategyProvider handler;
   }

   public HandlerRegistry() {
      handlers = new ArrayList<HandlerEntry>();
   }

   /**
    * Duplicates are kept, and registration order sets priority. An entry for a broad supertype
    * shadows more specific entries added after it.
    */
   public synchronized void register(Class type, EncodeStrategyProvider handler) {
      handlers.add(new HandlerEntry(type, handler));
   }

   /**
    * Finds the handler registered for the given class.
    *
    * @param clazz Class to look up.
    * @return The first handler registered for the class or one of its
    * supertypes, or null if there is none.
    */
   public synchronized EncodeStrategyProvider find(Class clazz) {

      EncodeStrategyProvider result = null;

      int i = 0;
      int size = handlers.size();
      // Linear scan that stops at the first entry whose type is assignable from clazz, including
      // interfaces.
      while (i < size) {
         HandlerEntry entry = (HandlerEntry)handlers.get(i);
         if (entry.matches(clazz)) {
            result = entry.handler;
            break;
         }
         i++;
      }

      return result;
   }

   public final List<HandlerEntry> handlers;
}
