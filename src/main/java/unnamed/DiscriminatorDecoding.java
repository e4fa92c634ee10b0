package unnamed;

public abstract class DiscriminatorDecoding {
    /**
     * The decoder reads the value's type from the given discriminator key before decoding it.
     */
    public static final Object decodePolymorphic(JsonFormat json, String discriminator, ElementDescriptor element, ValueDeserializer deserializer) {
        return new PolymorphicDecoder(json, element, discriminator, deserializer.getDescriptor()).decodeSerializableValue(deserializer);
    }
}
