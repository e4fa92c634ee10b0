/*
 * Serializable configuration holding two string lists, instrument ids and providers, each
 * defaulting to an empty list. The nested Serializer, reached through Companion.serializer(),
 * decodes fields into local lists while recording in a bit mask which ones arrived, then passes
 * mask and lists to the marker constructor, which substitutes empty lists for missing ones.
 * Encoding goes through writeSelf, which skips a list equal to its default unless the format asks
 * for defaults. Both directions share the lazily built list serializers in childSerializers.
 */
package unnamed;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.Lazy;
import kotlinx.serialization.Serializable;

@Serializable
public final class OuinexRampConfig {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Element 0 is the instrumentsId serializer and element 1 the providers serializer; these
     * indexes must match the descriptor's element order. PUBLICATION mode lets racing threads each
     * build one but publishes a single value.
     */
    public static final Lazy[] childSerializers = new Lazy[]{kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> instrumentsSerializer()),
            kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> providersSerializer())
    };
    public final List instrumentsId;
    public final List providers;

    public static final KSerializer instrumentsSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    public static final KSerializer providersSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Bit 0 of the mask marks instrumentsId as present and bit 1 providers; a cleared bit means
     * the field was absent and its list becomes empty. For example mask 2 with lists a and b
     * yields an empty instrumentsId and providers b, ignoring a.
     */
    public OuinexRampConfig(int i, List list, List list2, SerializationConstructorMarker serializationMarker) {
        if ((i & 1) == 0) {
            this.instrumentsId = Lists.emptyList();
        } else {
            this.instrumentsId = list;
        }
        if ((i & 2) == 0) {
            this.providers = Lists.emptyList();
        } else {
            this.providers = list2;
        }
    }

    /**
     * A list is written when the encoder asks for defaults or the list differs from an empty list;
     * with defaults off, instrumentsId [] and providers [x] produce output containing only
     * providers.
     */
    public static final void writeSelf(OuinexRampConfig self, CompositeEncoder output, SerialDescriptor serialDesc) {
        final Lazy[] childSerializers = getChildSerializers();
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.instrumentsId, Lists.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.instrumentsId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.providers, Lists.emptyList())) {
            output.encodeSerializableElement(serialDesc, 1, (SerializationStrategy) childSerializers[1].getValue(), self.providers);
        }
    }

    public final List getInstrumentsId() {
        return this.instrumentsId;
    }

    public final List getProviders() {
        return this.providers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OuinexRampConfig)) return false;

        OuinexRampConfig other = (OuinexRampConfig) o;

        if (!Intrinsics.areEqual(this.instrumentsId, other.instrumentsId)) return false;
        if (!Intrinsics.areEqual(this.providers, other.providers)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as instrumentsId hash times 31 plus providers hash,
        // covering the same fields that equals compares.
        return this.instrumentsId.hashCode() * 31 + this.providers.hashCode();
    }

    @Override
    public String toString() {
        return "OuinexRampConfig(instrumentsId=" + this.instrumentsId + ", providers=" + this.providers + ")";
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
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


    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final OuinexRampConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            Lazy[] serializers = OuinexRampConfig.getChildSerializers();
            int i = 0;
            List list = null;
            List list2 = null;
            // In sequential mode the format delivers every element in declaration order, so both
            // are read directly and the mask is set to 3, marking both present.
            if (beginStructure.decodeSequentially()) {
                // list2 carries instrumentsId and list carries providers, matching the
                // constructor's argument order below.
                list2 = (List) beginStructure.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), (Object) null);
                list = (List) beginStructure.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), (Object) null);
                i = 3;
            } else {
                List list3 = null;
                boolean decoding = true;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                    // -1 means no more elements; indexes 0 and 1 follow the descriptor, and any
                    // other index throws UnknownFieldException.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex == 0) {
                        // The earlier value is passed back in so the element serializer sees it
                        // when a field repeats; the mask bit is set either way.
                        list2 = (List) beginStructure.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), list2);
                        i |= 1;
                    } else if (decodeElementIndex == 1) {
                        list3 = (List) beginStructure.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), list3);
                        i |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                list = list3;
            }
            // endStructure follows the last element read so the format can close the structure
            // before the object is built.
            beginStructure.endStructure(descriptor);
            return new OuinexRampConfig(i, list2, list, (SerializationConstructorMarker) null);
        }


        public final void encodeValue(Encoder encoder, OuinexRampConfig ouinexRampConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ouinexRampConfig, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            OuinexRampConfig.writeSelf(ouinexRampConfig, beginStructure, descriptor);
            beginStructure.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = OuinexRampConfig.getChildSerializers();
            // Forces both lazy serializers and returns them in element order.
            return new KSerializer[]{(KSerializer) childSerializers[0].getValue(), (KSerializer) childSerializers[1].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (OuinexRampConfig) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The serial name is the qualified name given here, and the element count of 2 must
            // match the two addElement calls; true marks each element optional, which is what lets
            // either one be missing on input.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.model.OuinexRampConfig", serializer, 2);
            generatedDescriptor.addElement("instrumentsId", true);
            generatedDescriptor.addElement("providers", true);
            descriptor = generatedDescriptor;
        }
    }
}
