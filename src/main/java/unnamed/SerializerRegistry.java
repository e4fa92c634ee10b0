package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

/**
 * Collects serializer registrations for classes.
 */
public interface SerializerRegistry {
	/**
	 * Registers serializers by class: polymorphic, contextual and default providers.
	 */
	void registerPolymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

	/**
	 * Wraps the fixed serializer in a provider that ignores its argument, so every lookup gets the
	 * same instance.
	 */
	default void registerContextualSerializer(KClass kClass, KSerializer serializer) {
		Intrinsics.checkNotNullParameter(kClass, "kClass");
		Intrinsics.checkNotNullParameter(serializer, "serializer");
		registerContextualProvider(kClass, it -> {
			return serializer;
		});
	}

	void registerPolymorphicProvider(KClass baseClass, ErrorCallback actualSerializerProvider);

	void registerContextualProvider(KClass kClass, ErrorCallback provider);

	void registerDefaultProvider(KClass baseClass, ErrorCallback defaultSerializerProvider);
}
