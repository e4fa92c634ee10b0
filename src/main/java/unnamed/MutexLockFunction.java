/*
 * Three-argument function object: invoke checks owner with Assertions.checkNotNull, then passes
 * the stored mutex, a null and both keys to a static call, and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class MutexLockFunction implements Function3 {
   public final kotlinx.coroutines.sync.a mutex;

   public MutexLockFunction(kotlinx.coroutines.sync.a mutex) {
      this.mutex = mutex;
   }

   @Override
   public final Object invoke(Object owner, Object key1, Object key2) {
      kotlinx.coroutines.sync.a mutex = this.mutex;
      Assertions.checkNotNull(owner);
      return kotlinx.coroutines.sync.a.v(mutex, (Object)null, key1, key2);
   }
}
