package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * TypeAdapterRegistry - A registry for managing FileMatcher instances
 * based on object types with hierarchical matching support.
 * <p>
 * This class provides synchronized registration and lookup of FileMatcher instances
 * that can handle specific Java classes or their subclasses. It returns the first
 * registered FileMatcher whose type is the given type or one of its supertypes.
 */
public class TypeAdapterRegistry {

   /**
    * Internal list to store type-to-adapter mappings.
    * Each entry contains a target class and its corresponding FileMatcher.
    */
   public final List registry = new ArrayList<>();

   /**
    * Registers a FileMatcher for a specific class type.
    * <p>
    * The adapter will be used for the specified class and any of its subclasses.
    *
    * @param targetType The class type this adapter can handle
    * @param adapter   The FileMatcher to use for this type
    */
   public synchronized void register(Class targetType, FileMatcher adapter) {
      // Duplicates are kept. Because lookup stops at the first match, register specific types
      // before their supertypes, or an earlier supertype entry shadows them.
      registry.add(new TypeEntry(targetType, adapter));
   }

   /**
    * Attempts to find and return a FileMatcher for a given object type.
    * <p>
    * Looks for an exact class match or a compatible superclass match.
    *
    * @param type The type to find a FileMatcher for
    * @return A compatible FileMatcher or null if no match is found
    */
   public synchronized FileMatcher find(Class type) {
      // Scans in registration order, so lookup cost grows with the number of entries.
      for (TypeEntry entry : (List<TypeEntry>) registry) {
         if (entry.matches(type)) {
            return entry.adapter;
         }
      }
      return null;
   }

   /**
    * Internal static class to hold the target type and its associated FileMatcher.
    */
   public static final class TypeEntry {
      /**
       * The target class type this entry handles.
       */
      public final Class type;
      /**
       * The FileMatcher for this type.
       */
      public final FileMatcher adapter;

      /**
       * Constructor for TypeEntry.
       *
       * @param type The class type to match
       * @param adapter      The corresponding FileMatcher
       */
      public TypeEntry(Class type, FileMatcher adapter) {
         this.type    = type;
         this.adapter = adapter;
      }

      /**
       * Checks if the given type matches this entry's target type.
       * <p>
       * Uses class hierarchy matching (isAssignableFrom).
       *
       * @param type The type to check for compatibility
       * @return true if the given type is compatible with this entry
       */
      public boolean matches(Class type) {
         // True for the same class, a subclass or an implementing class. A null type throws
         // NullPointerException.
         return this.type.isAssignableFrom(type);
      }
   }
}
