/*
 * Static entry points that each pass their arguments unchanged to the same-named method of
 * SerializerResolver and return its result. No logic of their own is added, so lookup rules and
 * failures all come from SerializerResolver.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;

public abstract class SerializerLookup {
   public static final KSerializer createKSerializer(KClass classifier, List typeArguments, ValueProvider provider) {
      return SerializerResolver.createKSerializer(classifier, typeArguments, provider);
   }

   public static final KSerializer serializer(KClass classifier) {
      return SerializerResolver.serializer(classifier);
   }

   public static final KSerializer serializerOf(Invocation invocation) {
      return SerializerResolver.serializerOf(invocation);
   }

   /**
    * mapOf and mapOfNullable take the same arguments and differ only in which resolver method they
    * call.
    */
   public static final KSerializer mapOf(AbstractContextProvider contextProvider, Invocation invocation) {
      return SerializerResolver.mapOf(contextProvider, invocation);
   }

   public static final KSerializer nonNullable(KClass classifier) {
      return SerializerResolver.nonNullable(classifier);
   }

   public static final KSerializer nullable(Invocation invocation) {
      return SerializerResolver.nullable(invocation);
   }

   public static final KSerializer mapOfNullable(AbstractContextProvider contextProvider, Invocation invocation) {
      return SerializerResolver.mapOfNullable(contextProvider, invocation);
   }

   public static final List listOf(AbstractContextProvider contextProvider, List types, boolean failOnMissing) {
      return SerializerResolver.listOf(contextProvider, types, failOnMissing);
   }
}
