/*
 * Converts one deposit-address record between JSON and
 * DepositAddressCryptoQuery.DepositAddressCrypto. read takes the object's fields in whatever order
 * they arrive, matches each name against fieldNames and keeps it in a local, then builds the
 * record when the reader reports no further fields. writeValue emits the same thirteen fields back
 * in fieldNames order. Six fields are required strings, the tag type goes through a nullable
 * CryptoAddressTagTypeAdapter, and the other six are nullable strings. Neither method opens or
 * closes the JSON object, so the caller must place the reader or writer inside it.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class DepositAddressCryptoAdapter implements ValueAdapter {

    /**
     * The adapter keeps no per-call state, so this one instance serves every read and write.
     */
    public static final DepositAddressCryptoAdapter INSTANCE = new DepositAddressCryptoAdapter();

    /**
     * The position of each name is the index selectName returns, so the switch cases in read
     * depend on this order. For example, "network" sits at index 5 and lands in case 5. Adding or
     * reordering names here means renumbering those cases.
     */
    public static final List fieldNames = Lists.listOf("deposit_address_crypto_id", "currency_id", "address", "address_tag_type", "address_tag_value", "network", "psp_service_id", "reference", "address_type", "created_at", "updated_at", "created_at_iso", "updated_at_iso");

    @Override
    public void write(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object obj) {
        // The cast throws ClassCastException if anything other than a DepositAddressCrypto is
        // passed in.
        writeValue(jsonWriter, customScalarAdapters, (DepositAddressCryptoQuery.DepositAddressCrypto) obj);
    }

    @Override
    public DepositAddressCryptoQuery.DepositAddressCrypto read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so a field missing from the JSON stays null. For the
        // nullable fields that null goes straight into the record.
        String depositAddressCryptoId = null;
        String currencyId = null;
        String address = null;
        CryptoAddressTagType cryptoAddressTagType = null;
        String addressTagValue = null;
        String network = null;
        String pspServiceId = null;
        String reference = null;
        String addressType = null;
        String createdAt = null;
        String updatedAt = null;
        String createdAtIso = null;
        String updatedAtIso = null;
        while (true) {
            // If a name appears twice, the later value overwrites the earlier one, because each
            // case simply reassigns its local.
            switch (reader.selectName(fieldNames)) {
                case 0:
                    // Required fields use the non-null StringAdapter, while the nullable ones
                    // below use NullableStringAdapter and accept JSON null.
                    depositAddressCryptoId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    address = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    // The enum adapter is wrapped in a nullable adapter, so a JSON null gives a
                    // null tag type rather than an error.
                    cryptoAddressTagType = (CryptoAddressTagType) Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 4:
                    addressTagValue = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    network = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    pspServiceId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    reference = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    addressType = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    createdAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    updatedAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    createdAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    updatedAtIso = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                // Reached when selectName returns something outside 0 to 12, which marks the end
                // of the object's fields. Each checkNotNull then throws NullPointerException if
                // its required field never appeared. For example, a payload without created_at_iso
                // fails here instead of producing a partial record.
                default:
                    // No more known fields: the required ones must have been read.
                    Intrinsics.checkNotNull(depositAddressCryptoId);
                    Intrinsics.checkNotNull(currencyId);
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(updatedAt);
                    Intrinsics.checkNotNull(createdAtIso);
                    Intrinsics.checkNotNull(updatedAtIso);
                    // Constructor arguments follow the fieldNames order exactly, and the seven
                    // optional values may still be null.
                    return new DepositAddressCryptoQuery.DepositAddressCrypto(depositAddressCryptoId, currencyId, address, cryptoAddressTagType, addressTagValue, network, pspServiceId, reference, addressType, createdAt, updatedAt, createdAtIso, updatedAtIso);
            }
        }
    }

    public void writeValue(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, DepositAddressCryptoQuery.DepositAddressCrypto value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each name is written just before its value. The nullable adapters handle null values, so
        // the output always carries all thirteen keys.
        jsonWriter.name("deposit_address_crypto_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getDepositAddressCryptoId());
        jsonWriter.name("currency_id");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getCurrencyId());
        jsonWriter.name("address");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getAddress());
        jsonWriter.name("address_tag_type");
        Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).write(jsonWriter, customScalarAdapters, value.getAddressTagType());
        jsonWriter.name("address_tag_value");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getAddressTagValue());
        jsonWriter.name("network");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getNetwork());
        jsonWriter.name("psp_service_id");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getPspServiceId());
        jsonWriter.name("reference");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getReference());
        jsonWriter.name("address_type");
        Adapters.NullableStringAdapter.write(jsonWriter, customScalarAdapters, value.getAddressType());
        jsonWriter.name("created_at");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getCreatedAt());
        jsonWriter.name("updated_at");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getUpdatedAt());
        jsonWriter.name("created_at_iso");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getCreatedAtIso());
        jsonWriter.name("updated_at_iso");
        Adapters.StringAdapter.write(jsonWriter, customScalarAdapters, value.getUpdatedAtIso());
    }
}
