/*
 * Models instrument metadata with four optional fields: a Boolean flag, a custom symbol, a list of
 * search aliases and a tooltip object. It carries its own kotlinx.serialization serializer. The
 * nested serializer decodes each field into a local and records every field it sees in a bit mask.
 * It then passes the mask to a dedicated constructor that sets to null any field whose bit is
 * missing. Encoding goes through the static write method, which leaves out null fields unless the
 * format asks for default values. The alias list serializer is created lazily and is used by both
 * directions.
 */
package unnamed;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.SerializationStrategy;

@Serializable
public final class OuinexInstrumentMeta {
    public static final Companion Companion = new Companion(null);
    // Only the searchAliases element needs a lazily created serializer.
    public static final Lazy[] childSerializers = {null, null, kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSearchAliasesSerializer()), null};
    /**
     * All four fields may be null, and each is null when its element is missing from decoded
     * input.
     */
    public final Boolean fxInstrument;
    public final String customSymbol;
    public final List<String> searchAliases;
    public final InstrumentSubTypeInfo tooltip;

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the single serializer instance for this type.
         */
        public final KSerializer serializer() {
            return OuinexInstrumentMetaSerializer.INSTANCE;
        }
    }

    // Used by the serializer; each bit of the mask marks a field that was present in the input.
    public OuinexInstrumentMeta(int mask, Boolean fxInstrument, String customSymbol, List<String> searchAliases, InstrumentSubTypeInfo tooltip, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 1 is fxInstrument, 2 customSymbol, 4 searchAliases and 8 tooltip; e.g. mask 5 (1|4)
        // keeps fxInstrument and searchAliases and sets the other two to null even if values were
        // passed.
        if ((mask & 1) == 0) {
            this.fxInstrument = null;
        } else {
            this.fxInstrument = fxInstrument;
        }
        if ((mask & 2) == 0) {
            this.customSymbol = null;
        } else {
            this.customSymbol = customSymbol;
        }
        if ((mask & 4) == 0) {
            this.searchAliases = null;
        } else {
            this.searchAliases = searchAliases;
        }
        if ((mask & 8) == 0) {
            this.tooltip = null;
        } else {
            this.tooltip = tooltip;
        }
    }

    /**
     * Builds an ArrayList serializer of strings; under LazyThreadSafetyMode.PUBLICATION this may
     * run more than once when threads race, but only one result is published.
     */
    public static final KSerializer createSearchAliasesSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Keeps the values exactly as given, nulls included, with no mask involved.
     */
    public OuinexInstrumentMeta(Boolean fxInstrument, String customSymbol, List<String> searchAliases, InstrumentSubTypeInfo tooltip) {
        this.fxInstrument = fxInstrument;
        this.customSymbol = customSymbol;
        this.searchAliases = searchAliases;
        this.tooltip = tooltip;
    }

    public final String getCustomSymbol() {
        return this.customSymbol;
    }

    public final Boolean getFxInstrument() {
        return this.fxInstrument;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OuinexInstrumentMeta)) {
            return false;
        }
        OuinexInstrumentMeta o = (OuinexInstrumentMeta) other;
        if (!Intrinsics.areEqual(this.fxInstrument, o.fxInstrument)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customSymbol, o.customSymbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchAliases, o.searchAliases)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tooltip, o.tooltip)) {
            return false;
        }
        return true;
    }

    public final List<String> getSearchAliases() {
        return this.searchAliases;
    }

    public final InstrumentSubTypeInfo getTooltip() {
        return this.tooltip;
    }

    @Override
    public int hashCode() {
        Boolean fxInstrument = this.fxInstrument;
        // Each field's hash is added and the sum multiplied by 31, with a null field counting as
        // 0; e.g. an instance with all fields null hashes to 0.
        int result = (fxInstrument == null ? 0 : fxInstrument.hashCode()) * 31;
        String customSymbol = this.customSymbol;
        result = (result + (customSymbol == null ? 0 : customSymbol.hashCode())) * 31;
        List searchAliases = this.searchAliases;
        result = (result + (searchAliases == null ? 0 : searchAliases.hashCode())) * 31;
        InstrumentSubTypeInfo tooltip = this.tooltip;
        return result + (tooltip == null ? 0 : ((Object) tooltip).hashCode());
    }

    @Override
    public String toString() {
        return "OuinexInstrumentMeta(fxInstrument=" + this.fxInstrument + ", customSymbol=" + this.customSymbol + ", searchAliases=" + this.searchAliases + ", tooltip=" + this.tooltip + ")";
    }

    public static final class OuinexInstrumentMetaSerializer implements GeneratedSerializer {
        public static final OuinexInstrumentMetaSerializer INSTANCE = new OuinexInstrumentMetaSerializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares four elements, each marked optional so any of them may be missing from the
            // input; their indices 0 to 3 must match those used in deserialize, childSerializers
            // and write. The alias element is named search_aliases, while the other three use
            // their field names.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.model.OuinexInstrumentMeta", INSTANCE, 4);
            serialDescriptor.addElement("fxInstrument", true);
            serialDescriptor.addElement("customSymbol", true);
            serialDescriptor.addElement("search_aliases", true);
            serialDescriptor.addElement("tooltip", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final OuinexInstrumentMeta deserialize(Decoder decoder) {
            // Every local starts as null and the mask as 0; each element read sets its own bit.
            int fieldSetMask = 0;
            List<String> list = null;
            Boolean bool = null;
            String string = null;
            InstrumentSubTypeInfo instrumentSubTypeInfo = null;
            int i = -1;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Lazy[] lazyArr = OuinexInstrumentMeta.getChildSerializers();
            // When the decoder reports sequential mode, all four elements are read in index order
            // without asking for indices, so every bit is set and the mask ends as 15.
            if (composite.decodeSequentially()) {
                Boolean bool2 = bool;
                // The current local, still null here, is passed as the previous value argument.
                bool = (Boolean) composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, bool2);
                fieldSetMask |= 1;
                String string2 = string;
                string = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, string2);
                fieldSetMask |= 2;
                List<String> list2 = list;
                // Slot 2 of the shared array holds the lazily built alias list serializer.
                Lazy lazy = lazyArr[2];
                list = (List<String>) composite.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) lazy.getValue(), list2);
                fieldSetMask |= 4;
                InstrumentSubTypeInfo instrumentSubTypeInfo2 = instrumentSubTypeInfo;
                instrumentSubTypeInfo = (InstrumentSubTypeInfo) composite.decodeNullableSerializableElement(descriptor, 3, InstrumentSubTypeInfo.Companion.serializer(), instrumentSubTypeInfo2);
                fieldSetMask |= 8;
            } else {
                // Otherwise indices are read until decodeElementIndex returns -1 at the end of the
                // structure; i stays -1, so the loop is left only through that break or an
                // exception.
                do {
                    int index = composite.decodeElementIndex(descriptor);
                    if (index == -1) {
                        i = -1;
                        break;
                    }
                    switch (index) {
                        case 0:
                            Boolean bool2 = bool;
                            bool = (Boolean) composite.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, bool2);
                            fieldSetMask |= 1;
                            break;
                        case 1:
                            String string2 = string;
                            string = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, string2);
                            fieldSetMask |= 2;
                            break;
                        case 2:
                            List<String> list2 = list;
                            Lazy lazy = lazyArr[2];
                            list = (List<String>) composite.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) lazy.getValue(), list2);
                            fieldSetMask |= 4;
                            break;
                        case 3:
                            InstrumentSubTypeInfo instrumentSubTypeInfo2 = instrumentSubTypeInfo;
                            instrumentSubTypeInfo = (InstrumentSubTypeInfo) composite.decodeNullableSerializableElement(descriptor, 3, InstrumentSubTypeInfo.Companion.serializer(), instrumentSubTypeInfo2);
                            fieldSetMask |= 8;
                            break;
                        // Any index outside 0 to 3 throws UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                } while (i == -1);
            }
            // Closes the structure before the object is built; the mask then decides which decoded
            // values are kept.
            composite.endStructure(descriptor);
            // The null marker argument only selects the mask-taking constructor.
            return new OuinexInstrumentMeta(
                    fieldSetMask, bool, string, list, instrumentSubTypeInfo,
                    null
            );
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default; this class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Each child serializer is wrapped as nullable, in the same index order as the
            // descriptor.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) getChildSerializers()[2].getValue()), BuiltinSerializersKt.getNullable(InstrumentSubTypeInfo.Companion.serializer())};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, OuinexInstrumentMeta value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            // Field writing is done by the static write method between beginStructure and
            // endStructure.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            OuinexInstrumentMeta.write(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of any other type throws
            // ClassCastException.
            serialize(encoder, (OuinexInstrumentMeta) value);
        }
    }

    /**
     * Writes a field when the format asks for default values at that index or when the field is
     * non-null; otherwise a null field is left out, so an all-null instance writes an empty
     * structure.
     */
    public static final void write(OuinexInstrumentMeta self, CompositeEncoder output, SerialDescriptor descriptor) {
        Lazy[] lazyArr = OuinexInstrumentMeta.getChildSerializers();
        if (output.shouldEncodeElementDefault(descriptor, 0) || self.fxInstrument != null) {
            output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.INSTANCE, self.fxInstrument);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || self.customSymbol != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, self.customSymbol);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || self.searchAliases != null) {
            // Same lazy alias list serializer that deserialize uses.
            Lazy lazy = lazyArr[2];
            output.encodeNullableSerializableElement(descriptor, 2, (SerializationStrategy) lazy.getValue(), self.searchAliases);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || self.tooltip != null) {
            output.encodeNullableSerializableElement(descriptor, 3, InstrumentSubTypeInfo.Companion.serializer(), self.tooltip);
        }
    }
}
