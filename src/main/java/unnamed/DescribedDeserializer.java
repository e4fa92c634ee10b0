package unnamed;

/**
 * Pairs getDescriptor with deserialize, which reads one value from dec.
 */
public interface DescribedDeserializer {
    Descriptor getDescriptor();
    Object deserialize(Decoder2 dec);
}
