/*
 * Mutex with an optional owner token, in the JVM form of Kotlin suspending calls: lock takes a
 * Continuation for the caller's resume point. DefaultImpls provides static bridges for default
 * arguments. When bit 1 of the mask is set, they replace owner with null, and they reject any
 * non-null marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Mutex {
   boolean isLocked();

   /**
    * Returns Object because a suspending call either returns its result or signals that it has
    * suspended.
    */
   Object lock(Object owner, Continuation continuation);

   boolean tryLock(Object owner);

   void unlock(Object owner);

   abstract class DefaultImpls {
      /**
       * Mask 1 means the caller omitted owner, so null is used. Mask 0 keeps the given owner. Any
       * non-null marker throws before the mutex is touched.
       */
      public static Object lock(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
         } else {
            if ((mask & 1) != 0) {
               owner = null;
            }

            return mutex.lock(owner, continuation);
         }
      }

      public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
         } else {
            if ((mask & 1) != 0) {
               owner = null;
            }

            return mutex.tryLock(owner);
         }
      }

      public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
         } else {
            if ((mask & 1) != 0) {
               owner = null;
            }

            mutex.unlock(owner);
         }
      }
   }
}
