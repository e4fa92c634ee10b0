/*
 * Immutable conversion quote mapped to eight snake_case keys by a kotlinx.serialization
 * Serializer. The descriptor fixes element indexes 0 to 7, and deserialize, childSerializers and
 * write$Self all rely on that order. deserialize reads the elements either in sequence or by index
 * in a loop, tracking a bitmask of the ones it saw, and hands the mask to a constructor that
 * throws a missing-field exception unless all eight bits are set. serialize opens a structure and
 * writes every field through write$Self; Companion.serializer returns the one shared Serializer.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;

@Serializable
public final class OuinexConversionQuote {
    /**
     * Gives callers serializer() to obtain Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    public final String conversionQuoteId;
    public final String currentTimeIso;
    public final String expiresAtIso;
    public final String instrumentId;
    public final double sourceCurrencyAmount;
    public final String sourceCurrencyId;
    public final double targetCurrencyAmount;
    public final String targetCurrencyId;

    /**
     * Single shared serializer; its descriptor is built once in the static block.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The serial name and the element count 8 have to match the addElement calls below.
            PluginGeneratedSerialDescriptor serialDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.veldefen.ouinex.model.OuinexConversionQuote", serializer, 8);
            // The false argument marks the element as not optional, so every key is required; the
            // order of these calls assigns indexes 0 to 7.
            serialDescriptorBuilder.addElement("expires_at_iso", false);
            serialDescriptorBuilder.addElement("current_time_iso", false);
            serialDescriptorBuilder.addElement("conversion_quote_id", false);
            serialDescriptorBuilder.addElement("target_currency_id", false);
            serialDescriptorBuilder.addElement("target_currency_amount", false);
            serialDescriptorBuilder.addElement("source_currency_id", false);
            serialDescriptorBuilder.addElement("source_currency_amount", false);
            serialDescriptorBuilder.addElement("instrument_id", false);
            descriptor = serialDescriptorBuilder;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Non-null check on both arguments, then write$Self fills the opened structure, which is
         * closed afterward.
         */
        public final void serialize(Encoder encoder, OuinexConversionQuote ouinexConversionQuote) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ouinexConversionQuote, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            OuinexConversionQuote.write$Self(ouinexConversionQuote, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (OuinexConversionQuote) value);
        }

        /**
         * Both decoding paths produce the same eight values plus a mask, checked by the mask
         * constructor.
         */
        @Override
        public final OuinexConversionQuote deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String expiresAtIso;
            String currentTimeIso;
            String conversionQuoteId;
            String targetCurrencyId;
            double targetCurrencyAmount;
            String sourceCurrencyId;
            double sourceCurrencyAmount;
            String instrumentId;
            int mask;
            // When the decoder reports sequential order, each element is read straight by index
            // and all eight bits are assumed present, so the mask is 255.
            if (beginStructure.decodeSequentially()) {
                expiresAtIso = beginStructure.decodeStringElement(descriptor2, 0);
                currentTimeIso = beginStructure.decodeStringElement(descriptor2, 1);
                conversionQuoteId = beginStructure.decodeStringElement(descriptor2, 2);
                targetCurrencyId = beginStructure.decodeStringElement(descriptor2, 3);
                targetCurrencyAmount = beginStructure.decodeDoubleElement(descriptor2, 4);
                sourceCurrencyId = beginStructure.decodeStringElement(descriptor2, 5);
                sourceCurrencyAmount = beginStructure.decodeDoubleElement(descriptor2, 6);
                instrumentId = beginStructure.decodeStringElement(descriptor2, 7);
                mask = 255;
            } else {
                expiresAtIso = null;
                currentTimeIso = null;
                conversionQuoteId = null;
                targetCurrencyId = null;
                sourceCurrencyId = null;
                instrumentId = null;
                targetCurrencyAmount = 0.0d;
                sourceCurrencyAmount = 0.0d;
                mask = 0;
                boolean decoding = true;
                // decodeElementIndex returns -1 once no elements remain, which ends the loop.
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            expiresAtIso = beginStructure.decodeStringElement(descriptor2, 0);
                            // Element n sets bit 1 << n: a payload with only expires_at_iso and
                            // instrument_id ends with mask 1 | 128 = 129.
                            mask |= 1;
                            break;
                        case 1:
                            currentTimeIso = beginStructure.decodeStringElement(descriptor2, 1);
                            mask |= 2;
                            break;
                        case 2:
                            conversionQuoteId = beginStructure.decodeStringElement(descriptor2, 2);
                            mask |= 4;
                            break;
                        case 3:
                            targetCurrencyId = beginStructure.decodeStringElement(descriptor2, 3);
                            mask |= 8;
                            break;
                        case 4:
                            targetCurrencyAmount = beginStructure.decodeDoubleElement(descriptor2, 4);
                            mask |= 16;
                            break;
                        case 5:
                            sourceCurrencyId = beginStructure.decodeStringElement(descriptor2, 5);
                            mask |= 32;
                            break;
                        case 6:
                            sourceCurrencyAmount = beginStructure.decodeDoubleElement(descriptor2, 6);
                            mask |= 64;
                            break;
                        case 7:
                            instrumentId = beginStructure.decodeStringElement(descriptor2, 7);
                            mask |= 128;
                            break;
                        default:
                            // An index outside 0 to 7 is rejected with UnknownFieldException.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before validation, so a missing field is reported only after
            // the whole object is consumed.
            beginStructure.endStructure(descriptor2);
            // Passing the mask routes through the validating constructor; the trailing null is the
            // serialization marker.
            return new OuinexConversionQuote(mask, expiresAtIso, currentTimeIso, conversionQuoteId, targetCurrencyId, targetCurrencyAmount, sourceCurrencyId, sourceCurrencyAmount, instrumentId, null);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order, with DoubleSerializer at indexes 4
            // and 6.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.INSTANCE, stringSerializer, DoubleSerializer.INSTANCE, stringSerializer};
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Accepts the marker argument used by the static Companion field and ignores it.
         */
        public Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Deserialization path: the mask has to equal 255. For mask 129, 129 & 255 = 129, so
     * throwMissingFieldException reports the absent fields using the descriptor's names. When the
     * check passes the values are stored as given, with no per-field null checks.
     */
    public OuinexConversionQuote(int i, String expiresAtIso, String currentTimeIso, String conversionQuoteId, String targetCurrencyId, double targetCurrencyAmount, String sourceCurrencyId, double sourceCurrencyAmount, String instrumentId, SerializationConstructorMarker serializationMarker) {
        if ((i & 255) != 255) {
            PluginExceptionsKt.throwMissingFieldException(i, 255, Serializer.INSTANCE.getDescriptor());
        }
        this.expiresAtIso = expiresAtIso;
        this.currentTimeIso = currentTimeIso;
        this.conversionQuoteId = conversionQuoteId;
        this.targetCurrencyId = targetCurrencyId;
        this.targetCurrencyAmount = targetCurrencyAmount;
        this.sourceCurrencyId = sourceCurrencyId;
        this.sourceCurrencyAmount = sourceCurrencyAmount;
        this.instrumentId = instrumentId;
    }

    /**
     * Direct construction path: each String is checked against null, and the JSON key is used as
     * the name in the exception message; the two doubles are primitives and need no check.
     */
    public OuinexConversionQuote(String expiresAtIso, String currentTimeIso, String conversionQuoteId, String targetCurrencyId, double targetCurrencyAmount, String sourceCurrencyId, double sourceCurrencyAmount, String instrumentId) {
        Intrinsics.checkNotNullParameter(expiresAtIso, "expires_at_iso");
        Intrinsics.checkNotNullParameter(currentTimeIso, "current_time_iso");
        Intrinsics.checkNotNullParameter(conversionQuoteId, "conversion_quote_id");
        Intrinsics.checkNotNullParameter(targetCurrencyId, "target_currency_id");
        Intrinsics.checkNotNullParameter(sourceCurrencyId, "source_currency_id");
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        this.expiresAtIso = expiresAtIso;
        this.currentTimeIso = currentTimeIso;
        this.conversionQuoteId = conversionQuoteId;
        this.targetCurrencyId = targetCurrencyId;
        this.targetCurrencyAmount = targetCurrencyAmount;
        this.sourceCurrencyId = sourceCurrencyId;
        this.sourceCurrencyAmount = sourceCurrencyAmount;
        this.instrumentId = instrumentId;
    }

    /**
     * Plain getters; currentTimeIso and instrumentId are read through their public fields.
     */
    public final String getConversionQuoteId() {
        return this.conversionQuoteId;
    }

    public final String getExpiresAtIso() {
        return this.expiresAtIso;
    }

    public final double getSourceCurrencyAmount() {
        return this.sourceCurrencyAmount;
    }

    public final String getSourceCurrencyId() {
        return this.sourceCurrencyId;
    }

    public final double getTargetCurrencyAmount() {
        return this.targetCurrencyAmount;
    }

    public final String getTargetCurrencyId() {
        return this.targetCurrencyId;
    }

    /**
     * Writes all eight elements in descriptor order in every case, with no element skipped for
     * holding a default value.
     */
    public static final void write$Self(OuinexConversionQuote ouinexConversionQuote, CompositeEncoder structureEncoder, SerialDescriptor descriptor) {
        structureEncoder.encodeStringElement(descriptor, 0, ouinexConversionQuote.expiresAtIso);
        structureEncoder.encodeStringElement(descriptor, 1, ouinexConversionQuote.currentTimeIso);
        structureEncoder.encodeStringElement(descriptor, 2, ouinexConversionQuote.conversionQuoteId);
        structureEncoder.encodeStringElement(descriptor, 3, ouinexConversionQuote.targetCurrencyId);
        structureEncoder.encodeDoubleElement(descriptor, 4, ouinexConversionQuote.targetCurrencyAmount);
        structureEncoder.encodeStringElement(descriptor, 5, ouinexConversionQuote.sourceCurrencyId);
        structureEncoder.encodeDoubleElement(descriptor, 6, ouinexConversionQuote.sourceCurrencyAmount);
        structureEncoder.encodeStringElement(descriptor, 7, ouinexConversionQuote.instrumentId);
    }
}
