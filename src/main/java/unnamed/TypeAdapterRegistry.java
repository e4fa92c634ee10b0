package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.Encoder;

/**
 * TypeAdapterRegistry - A registry for managing Encoder instances
 * based on object types with hierarchical matching support.
 * <p>
 * This class provides synchronized registration and lookup of Encoder instances
 * that can handle specific Java classes or their subclasses. It returns the first
 * registered Encoder whose type is the given type or one of its supertypes.
 */
public class TypeAdapterRegistry {

   /**
    * Internal list to store type-to-adapter mappings.
    * Each entry contains a target class and its corresponding Encoder.
    */
   public final List registry = new ArrayList<>();

   /**
    * Registers a Encoder for a specific class type.
    * <p>
    * The adapter will be used for the specified class and any of its subclasses.
    *
    * @param targetType The class type this adapter can handle
    * @param adapter   The Encoder to use for this type
    */
   public synchronized void register(Class targetType, Encoder adapter) {
      // Duplicates are kept. Because lookup stops at the first match, register specific types
      // before their supertypes, or an earlier supertype entry shadows them.
      registry.add(new TypeEntry(targetType, adapter));
   }

   /**
    * Attempts to find and return a Encoder for a given object type.
    * <p>
    * Looks for an exact class match or a compatible superclass match.
    *
    * @param type The type to find a Encoder for
    * @return A compatible Encoder or null if no match is found
    */
   public synchronized Encoder find(Class type) {
      // Scans in registration order, so lookup cost grows with the number of entries.
      for (TypeEntry entry : (List<TypeEntry>) registry) {
         if (entry.matches(type)) {
            return entry.adapter;
         }
      }
      return null;
   }

   /**
    * Internal static class to hold the target type and its associated Encoder.
    */
   public static final class TypeEntry {
      /**
       * The target class type this entry handles.
       */
      public final Class type;
      /**
       * The Encoder for this type.
       */
      public final Encoder adapter;

      /**
       * Constructor for TypeEntry.
       *
       * @param type The class type to match
       * @param adapter      The corresponding Encoder
       */
      public TypeEntry(Class type, Encoder adapter) {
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
