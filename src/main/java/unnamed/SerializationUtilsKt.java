/*
 * Helpers that find the concrete serializer for a polymorphic value and turn a missing one into an
 * error. decodeNonNull looks it up by the class name read from the decoder, while encodeNonNull
 * looks it up by the value's runtime class. Each returns a serializer or throws, never null.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializationStrategy;

public abstract class SerializationUtilsKt {
    public static final DeserializationStrategy decodeNonNull(AbstractPolymorphicSerializer polymorphicSerializer, CompositeDecoder compositeDecoder, String str) {
        Intrinsics.checkNotNullParameter(polymorphicSerializer, "<this>");
        Intrinsics.checkNotNullParameter(compositeDecoder, "decoder");
        DeserializationStrategy deserializer = polymorphicSerializer.findPolymorphicSerializerOrNull(compositeDecoder, str);
        if (deserializer != null) {
            return deserializer;
        }
        // throwSubtypeNotRegistered always throws; the throw on the next line only gives Java a
        // statement that ends the method.
        AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(str, polymorphicSerializer.getBaseClass());
        throw new KotlinNothingValueException();
    }

    public static final SerializationStrategy encodeNonNull(AbstractPolymorphicSerializer polymorphicSerializer, Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(polymorphicSerializer, "<this>");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        SerializationStrategy serializer = polymorphicSerializer.findPolymorphicSerializerOrNull(encoder, obj);
        if (serializer != null) {
            return serializer;
        }
        // Reports the value's runtime class, so an instance of an unregistered subclass names that
        // subclass in the error.
        AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(Reflection.getOrCreateKotlinClass(obj.getClass()), polymorphicSerializer.getBaseClass());
        throw new KotlinNothingValueException();
    }
}
