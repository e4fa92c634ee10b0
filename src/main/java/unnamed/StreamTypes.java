/*
 * Holds a set with one KClass, for InputStream, built once and returned by getStreamTypes to every
 * caller.
 */
package unnamed;

import java.io.InputStream;
import java.util.Set;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class StreamTypes {
   public static final Set STREAM_TYPES = kotlin.collections.SetsKt.setOf(new KClass[]{Reflection.getOrCreateKotlinClass(InputStream.class)});

   public static final Set getStreamTypes() {
      return STREAM_TYPES;
   }
}
