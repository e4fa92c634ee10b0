/*
 * Holds an on-ramp config and an off-ramp config, and carries the kotlinx.serialization serializer
 * for them. Decoding reads the two elements by index through a CompositeDecoder and records each
 * element it sees in a bit mask. The mask-taking constructor then rejects any decode that missed
 * either element. Encoding opens a structure and hands the instance to the static write method,
 * which emits both elements in index order. The companion exposes the single serializer instance.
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
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class OuinexRampSettings {
    public static final OuinexRampSettingsCompanion Companion = new OuinexRampSettingsCompanion(null);
    public final OuinexRampConfig onRamp;
    public final OuinexRampConfig offRamp;

    public static final class OuinexRampSettingsSerializer implements GeneratedSerializer {
        /**
         * Created once in the static block. The companion's serializer() and the constructor's
         * missing-field error both use it.
         */
        public static final OuinexRampSettingsSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            OuinexRampSettingsSerializer ouinexRampSettingsSerializer = new OuinexRampSettingsSerializer();
            INSTANCE = ouinexRampSettingsSerializer;
            // Element order here fixes indices 0 and 1, which every encode and decode call below
            // uses.
            PluginGeneratedSerialDescriptor ouinexRampSettingsSerializer2 = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.model.OuinexRampSettings", ouinexRampSettingsSerializer, 2);
            // The false argument marks the element as not optional, so it is required.
            ouinexRampSettingsSerializer2.addElement("onRamp", false);
            ouinexRampSettingsSerializer2.addElement("offRamp", false);
            descriptor = ouinexRampSettingsSerializer2;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            encodeValue(encoder, (OuinexRampSettings) obj);
        }

        @Override
        public final OuinexRampSettings deserialize(Decoder decoder) {
            int i;
            OuinexRampConfig ouinexRampConfig;
            OuinexRampConfig ouinexRampConfig2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // When the format reads elements in declaration order, both elements are decoded
            // directly without an index lookup, and the mask is set to 3 as if both had been seen.
            if (beginStructure.decodeSequentially()) {
                OuinexRampConfig.Serializer serializer = OuinexRampConfig.Serializer.INSTANCE;
                ouinexRampConfig = (OuinexRampConfig) beginStructure.decodeSerializableElement(descriptor2, 0, serializer, null);
                ouinexRampConfig2 = (OuinexRampConfig) beginStructure.decodeSerializableElement(descriptor2, 1, serializer, null);
                i = 3;
            } else {
                // If a key is seen twice, it is decoded again with the earlier value passed in,
                // and the later result is kept.
                OuinexRampConfig ouinexRampConfig3 = null;
                ouinexRampConfig = null;
                boolean decoding = true;
                i = 0;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // -1 is CompositeDecoder.DECODE_DONE and means no elements remain.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex == 0) {
                        ouinexRampConfig = (OuinexRampConfig) beginStructure.decodeSerializableElement(descriptor2, 0, OuinexRampConfig.Serializer.INSTANCE, ouinexRampConfig);
                        // Bit 1 records onRamp and bit 2 records offRamp, so once both are seen, i
                        // is 3.
                        i |= 1;
                    } else {
                        if (decodeElementIndex != 1) {
                            // Any index other than 0, 1 or the end marker is rejected.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        ouinexRampConfig3 = (OuinexRampConfig) beginStructure.decodeSerializableElement(descriptor2, 1, OuinexRampConfig.Serializer.INSTANCE, ouinexRampConfig3);
                        i |= 2;
                    }
                }
                ouinexRampConfig2 = ouinexRampConfig3;
            }
            // endStructure must come after all element reads and before the object is built.
            beginStructure.endStructure(descriptor2);
            // The trailing null selects the mask-checking constructor, which throws if a bit is
            // missing.
            return new OuinexRampSettings(i, ouinexRampConfig, ouinexRampConfig2, null);
        }

        /**
         * Checks both arguments for null, then runs write between beginStructure and endStructure
         * on the same descriptor.
         */
        public final void encodeValue(Encoder encoder, OuinexRampSettings ouinexRampSettings) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ouinexRampSettings, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            OuinexRampSettings.write(ouinexRampSettings, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            OuinexRampConfig.Serializer serializer = OuinexRampConfig.Serializer.INSTANCE;
            return new KSerializer[]{serializer, serializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default, since this class takes no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * i is the bitmask of decoded elements. For example, when only onRamp was seen, i is 1 and 1 &
     * 3 = 1, which is not 3, so throwMissingFieldException gets the mask, the required mask 3 and the descriptor.
     */
    public OuinexRampSettings(int i, OuinexRampConfig ouinexRampConfig, OuinexRampConfig ouinexRampConfig2, SerializationConstructorMarker serializationConstructorMarker) {
        // both elements are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, OuinexRampSettingsSerializer.INSTANCE.getDescriptor());
        }
        // The fields are assigned only after the mask check passes.
        this.onRamp = ouinexRampConfig;
        this.offRamp = ouinexRampConfig2;
    }

    /**
     * Writes onRamp at index 0 and offRamp at index 1. The caller owns beginStructure and
     * endStructure.
     */
    public static final void write(OuinexRampSettings self, CompositeEncoder output, SerialDescriptor serialDesc) {
        OuinexRampConfig.Serializer serializer = OuinexRampConfig.Serializer.INSTANCE;
        output.encodeSerializableElement(serialDesc, 0, serializer, self.onRamp);
        output.encodeSerializableElement(serialDesc, 1, serializer, self.offRamp);
    }

    public final OuinexRampConfig getOnRamp() {
        return this.onRamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OuinexRampSettings)) {
            return false;
        }
        OuinexRampSettings ouinexRampSettings = (OuinexRampSettings) object;
        // Compares onRamp, then offRamp, through Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.onRamp, ouinexRampSettings.onRamp)) {
            return false;
        }
        return Intrinsics.areEqual(this.offRamp, ouinexRampSettings.offRamp);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so it expects neither to be null. Example: field
        // hashes 5 and 7 give 5*31+7 = 162.
        return (this.onRamp.hashCode() * 31) + this.offRamp.hashCode();
    }

    @Override
    public String toString() {
        return "OuinexRampSettings(onRamp=" + this.onRamp + ", offRamp=" + this.offRamp + ")";
    }

    /**
     * Holds serializer(). The DefaultConstructorMarker constructor only delegates to the no-arg
     * one.
     */
    public static final class OuinexRampSettingsCompanion {
        public OuinexRampSettingsCompanion() {
        }

        public OuinexRampSettingsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return OuinexRampSettingsSerializer.INSTANCE;
        }
    }
}
