package unnamed;

/**
 * Serializer for kotlin.Unit; every call goes to a SingletonSerializer registered under the name
 * "kotlin.Unit".
 */
public final class UnitSerializer implements ValueSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final SingletonSerializer delegate = new SingletonSerializer("kotlin.Unit", UnitObject.INSTANCE);

    public void deserializeUnit(Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        this.delegate.deserialize(decoder);
    }

    public void serializeUnit(Encoder encoder, UnitObject value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        this.delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder2 decoder) {
        deserializeUnit(decoder);
        // Decoding always yields the one UnitObject instance.
        return UnitObject.INSTANCE;
    }

    @Override
    public Descriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any value other than a UnitObject throws ClassCastException.
        serializeUnit(encoder, (UnitObject) value);
    }
}
