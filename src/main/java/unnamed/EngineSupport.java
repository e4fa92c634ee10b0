package unnamed;

import java.util.Map;
import java.util.Set;
import kotlin.reflect.KTypeProjection;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds two constants once, when the class loads. One is an AttributeKey named
 * "EngineCapabilities" whose TypeInfo pairs the Map class with a reflected type for a map from
 * EngineCapability of any argument to Object. The other is a set holding only
 * BuiltinCapability.INSTANCE.
 */
public abstract class EngineSupport {
   public static final AttributeKey CAPABILITIES;
   public static final Set KNOWN_TYPES;

   static {
      KClass mapClass = Reflection.getOrCreateKotlinClass(Map.class);
      Invocation mapType = null;
      try {
         Class<EngineCapability> capabilityClass = EngineCapability.class;
         Class<Map> mapJavaClass = Map.class;
         KTypeProjection.Companion projections = KTypeProjection.Companion;
         // The key type is EngineCapability with a star projection, and the value type is Object.
         // Both are wrapped as invariant projections of Map.
         mapType = Reflection.d(Reflection.typeOf(mapJavaClass, projections.invariant(Reflection.typeOf(capabilityClass, projections.getSTAR())), projections.invariant(Reflection.typeOf(Object.class))));
      } catch (Throwable ignored) {
         // The type stays null when it cannot be built
      }
      // The key is still created when the reflected type could not be built; the type part is
      // simply null in that case.
      TypeInfo typeInfo = new TypeInfo(mapClass, mapType);
      CAPABILITIES = new AttributeKey("EngineCapabilities", typeInfo);
      KNOWN_TYPES = SetUtils.setOf(BuiltinCapability.INSTANCE);
   }

   public static final AttributeKey getCapabilities() {
      return CAPABILITIES;
   }
}
