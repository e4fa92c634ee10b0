/*
 * Serializes the input of a crypto withdrawal mutation as JSON name/value pairs, in write
 * direction only. writeInput always emits amount and cryptoAddress, then each optional field in a
 * fixed order, but only when its Option is Present. A field that is not Present leaves its key out
 * entirely. A Present value passes through a nullable adapter, so the value it holds may itself be
 * null and is still written under its key.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalInputAdapter implements ValueAdapter {
    public static final WithdrawalInputAdapter INSTANCE = new WithdrawalInputAdapter();

    @Override
    public void write(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        // Casts without checking, so any other object type fails with ClassCastException.
        writeInput(jsonWriter, customScalarAdapters, (CreateWithdrawalCryptoMutation) obj);
    }

    @Override
    public CreateWithdrawalCryptoMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Decoding is not supported, so any read attempt stops here with an IllegalStateException.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes pairs only and opens no object, so the writer must already be inside one.
     */
    public void writeInput(d12 writer, CustomScalarAdapters customScalarAdapters, CreateWithdrawalCryptoMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("amount");
        // These two are required and written unconditionally, with non-null adapters.
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("cryptoAddress");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCryptoAddress());
        // The instanceof test is the presence check, so a field left absent, or a getter returning
        // null, writes no key at all.
        if (value.getPaymentRouteId() instanceof Option.Present) {
            writer.name("paymentRouteId");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getPaymentRouteId());
        }
        if (value.getCurrencyId() instanceof Option.Present) {
            writer.name("currencyId");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getCurrencyId());
        }
        if (value.getPspServiceId() instanceof Option.Present) {
            writer.name("pspServiceId");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getPspServiceId());
        }
        // Each optional block repeats the same shape: the name first, then the Present value
        // through Adapters.present.
        if (value.getCryptoNetwork() instanceof Option.Present) {
            writer.name("cryptoNetwork");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getCryptoNetwork());
        }
        if (value.getCryptoAddressTagType() instanceof Option.Present) {
            writer.name("cryptoAddressTagType");
            // cryptoAddressTagType, feesIncluded and cryptoNetworkFeePreference wrap their own
            // adapters in Adapters.nullable. skipAddressValidation uses Adapters.NullableBooleanAdapter, and the remaining optional fields
            // use Adapters.NullableStringAdapter.
            Adapters.present(Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE)).writePresent(writer, customScalarAdapters, (Option.Present) value.getCryptoAddressTagType());
        }
        if (value.getCryptoAddressTagValue() instanceof Option.Present) {
            writer.name("cryptoAddressTagValue");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getCryptoAddressTagValue());
        }
        if (value.getReference() instanceof Option.Present) {
            writer.name("reference");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getReference());
        }
        // Keys appear in the order of these blocks, so adding a field means adding a block at the
        // wanted position.
        if (value.getMfaToken() instanceof Option.Present) {
            writer.name("mfaToken");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getMfaToken());
        }
        // feesIncluded is encoded by ToggleSwitchAdapter2, not as a JSON boolean.
        if (value.getFeesIncluded() instanceof Option.Present) {
            writer.name("feesIncluded");
            Adapters.present(Adapters.nullable(ToggleSwitchAdapter2.INSTANCE)).writePresent(writer, customScalarAdapters, (Option.Present) value.getFeesIncluded());
        }
        if (value.getSkipAddressValidation() instanceof Option.Present) {
            writer.name("skipAddressValidation");
            Adapters.present(Adapters.NullableBooleanAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getSkipAddressValidation());
        }
        if (value.getBankIdSession() instanceof Option.Present) {
            writer.name("bankIdSession");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getBankIdSession());
        }
        if (value.getCryptoNetworkFeePreference() instanceof Option.Present) {
            writer.name("cryptoNetworkFeePreference");
            Adapters.present(Adapters.nullable(FeePreferenceAdapter.INSTANCE)).writePresent(writer, customScalarAdapters, (Option.Present) value.getCryptoNetworkFeePreference());
        }
        // comment is the last key written when present.
        if (value.getComment() instanceof Option.Present) {
            writer.name("comment");
            Adapters.present(Adapters.NullableStringAdapter).writePresent(writer, customScalarAdapters, (Option.Present) value.getComment());
        }
    }
}
