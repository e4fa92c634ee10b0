/*
 * Caches one KSerializer per Java class. convert creates the serializer with the factory function
 * on the first request for a class and reuses it afterwards. The ConcurrentHashMap is keyed by the
 * Java class behind each KClass, and each serializer is stored wrapped in a CacheEntry.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

public final class SerializerCache implements RequestConverter {
   public final Function1 factory;
   public final ConcurrentHashMap cache;

   @Override
   public KSerializer convert(KClass key) {
      Intrinsics.checkNotNullParameter(key, "key");
      ConcurrentHashMap map = this.cache;
      Class type = JvmClassMappingKt.getJavaClass(key);
      Object entry = map.get(type);
      Object created;
      // On a miss the factory runs before putIfAbsent, so two threads racing on one class can both
      // call it. putIfAbsent keeps only the first entry stored. A non-null previous means another
      // thread won, and its entry is returned in place of the one just created.
      if (entry == null) {
         created = new CacheEntry((KSerializer)this.factory.invoke(key));
         Object previous = map.putIfAbsent(type, created);
         entry = previous;
         if (previous == null) {
            entry = created;
         }
      }

      KSerializer serializer = ((CacheEntry)entry).a;
      return serializer;
   }

   public SerializerCache(Function1 compute) {
      Intrinsics.checkNotNullParameter(compute, "compute");
      this.factory = compute;
      this.cache = new ConcurrentHashMap();
   }
}
