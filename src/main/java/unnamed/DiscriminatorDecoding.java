/*
 * Decodes one polymorphic value: it builds a PolymorphicDecoder from the Json instance, the
 * element, the discriminator name and the deserializer's own descriptor, then runs that
 * deserializer through it.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.DeserializationStrategy;

public abstract class DiscriminatorDecoding {
    public static final Object decodePolymorphic(Json json, String discriminator, ElementDescriptor element, DeserializationStrategy deserializer) {
        return new PolymorphicDecoder(json, element, discriminator, deserializer.getDescriptor()).decodeSerializableValue(deserializer);
    }
}
