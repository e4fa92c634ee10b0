/*
 * Contract for deserializers that expose a descriptor alongside their decode step.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface DescribedDeserializer {
    SerialDescriptor getDescriptor();
    Object deserialize(Decoder dec);
}
