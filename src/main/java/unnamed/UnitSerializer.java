/*
 * kotlinx.serialization serializer for the single UnitObject.INSTANCE value. Encoding, decoding
 * and the descriptor are all handed to an ObjectSerializer named kotlin.Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class UnitSerializer implements KSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    /**
     * Also the source of the descriptor returned by getDescriptor, so the serial name is
     * kotlin.Unit.
     */
    public final ObjectSerializer delegate = new ObjectSerializer("kotlin.Unit", UnitObject.INSTANCE);

    public void deserializeUnit(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        this.delegate.deserialize(decoder);
    }

    public void serializeUnit(Encoder encoder, UnitObject value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        this.delegate.serialize(encoder, value);
    }

    /**
     * The delegate consumes the input, and the shared UnitObject.INSTANCE is always returned.
     */
    @Override
    public Object deserialize(Decoder decoder) {
        deserializeUnit(decoder);
        return UnitObject.INSTANCE;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serializeUnit(encoder, (UnitObject) value);
    }
}
