/*
 * Declares the registration calls, keyed by KClass, for polymorphic subclasses, contextual
 * serializers and default providers; the provider forms take a Function1 that resolves a
 * serializer.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function1;

/**
 * Collects serializer registrations for classes.
 */
public interface SerializerRegistry {
	void registerPolymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

	/**
	 * Turns a fixed serializer into a provider that ignores its argument and returns that
	 * serializer on each call, then registers it; both arguments must be non-null.
	 */
	default void registerContextualSerializer(KClass kClass, KSerializer serializer) {
		Intrinsics.checkNotNullParameter(kClass, "kClass");
		Intrinsics.checkNotNullParameter(serializer, "serializer");
		registerContextualProvider(kClass, it -> {
			return serializer;
		});
	}

	void registerPolymorphicProvider(KClass baseClass, Function1 actualSerializerProvider);

	void registerContextualProvider(KClass kClass, Function1 provider);

	void registerDefaultProvider(KClass baseClass, Function1 defaultSerializerProvider);
}
