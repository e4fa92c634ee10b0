/*
 * Holds two nullable strings, key and text, and converts them with kotlinx.serialization.
 * Serializer.serialize opens a structure, passes the value to the static write method, then closes
 * the structure. deserialize reads the fields either in order or by element index, records which
 * ones it saw in a bitmask, and passes that mask to the four-argument constructor, which sets any
 * unseen field to null. Companion.serializer returns the single Serializer instance, whose
 * descriptor declares both elements optional. equals, hashCode and toString all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

@Serializable
public final class OuinexInstrumentDescription {
    public static final Companion Companion = new Companion(null);
    public final String key;
    public final String text;

    public static final void write(OuinexInstrumentDescription self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // An element is written when the format asks for defaults or the field is non-null. A null
        // key or text is therefore left out, and decoding tolerates its absence because both
        // elements are optional.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.key != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.key);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.text != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.text);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by value on both fields, and two nulls count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OuinexInstrumentDescription)) {
            return false;
        }
        OuinexInstrumentDescription ouinexInstrumentDescription = (OuinexInstrumentDescription) other;
        if (!Intrinsics.areEqual(this.key, ouinexInstrumentDescription.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, ouinexInstrumentDescription.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.key;
        int i = 0;
        // The hash is 31 times the key's hash plus the text's hash, with null counting as 0. For
        // example, key null and text "a" give 0 * 31 + 97 = 97.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.text;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return iHashCode + i;
    }

    @Override
    public String toString() {
        return "OuinexInstrumentDescription(key=" + this.key + ", text=" + this.text + ")";
    }

    /**
     * Bit 0 of seen0 marks key as decoded and bit 1 marks text. A clear bit forces null whatever
     * argument was passed; for example, seen0 = 2 gives key null and keeps text.
     */
    public OuinexInstrumentDescription(int seen0, String key, String text, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            this.key = null;
        } else {
            this.key = key;
        }
        if ((seen0 & 2) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
    }

    /**
     * Plain constructor for code; both values may be null and neither is checked.
     */
    public OuinexInstrumentDescription(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getText() {
        return this.text;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload. A value of another type
            // fails the cast.
            serialize(encoder, (OuinexInstrumentDescription) value);
        }

        static {
            // The singleton is assigned before the descriptor is built because the descriptor
            // takes the serializer. The element count 2 must match the two addElement calls, whose
            // order fixes indices 0 for key and 1 for text.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.model.OuinexInstrumentDescription", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("key", true);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OuinexInstrumentDescription value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            OuinexInstrumentDescription.write(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public OuinexInstrumentDescription deserialize(Decoder decoder) {
            String key;
            String text;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // In sequential mode the format supplies elements in descriptor order, so both are
            // read and the mask 3 marks both as seen.
            if (input.decodeSequentially()) {
                key = (String) input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                text = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                i = 3;
            } else {
                boolean done = true;
                int i2 = 0;
                key = null;
                text = null;
                // The loop ends when decodeElementIndex returns -1. Index 0 or 1 stores the value
                // and sets its bit, and any other index throws UnknownFieldException. If an
                // element repeats, the earlier value is passed as previous and the last one read
                // is kept.
                while (done) {
                    int decodeElementIndex = input.decodeElementIndex(descriptor2);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            key = (String) input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, key);
                            i2 |= 1;
                        } else if (decodeElementIndex != 1) {
                            throw new UnknownFieldException(decodeElementIndex);
                        } else {
                            text = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, text);
                            i2 |= 2;
                        }
                    } else {
                        done = false;
                    }
                }
                i = i2;
            }
            // The structure is closed before the object is built, and the mask then decides which
            // fields keep their decoded values.
            input.endStructure(descriptor2);
            return new OuinexInstrumentDescription(i, key, text, null);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Both child serializers accept null strings, in the same element order as the
            // descriptor.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
