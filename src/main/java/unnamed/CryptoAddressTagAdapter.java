/*
 * Converts one favourite crypto address entry between its JSON object form and
 * FavAddressesCryptoQuery.FavoriteAddressesCrypto, as an Apollo adapter. fromJson matches each
 * incoming name against RESPONSE_NAMES with selectName, keeps each matched value in a local
 * variable, and builds the entry once selectName gives an index outside the list. writeValue emits
 * the same nine names in list order, and toJson only casts and delegates to it. The class holds no
 * mutable state, so the single shared INSTANCE serves every call.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CryptoAddressTagType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoAddressTagAdapter implements Adapter {
    public static final CryptoAddressTagAdapter INSTANCE = new CryptoAddressTagAdapter();
    /**
     * Order matters: selectName returns an index into this list, and the switch cases in fromJson rely on
     * these positions. Reordering the names would put values into the wrong fields.
     */
    public static final List RESPONSE_NAMES = Lists.of(new String[]{"currency_id", "address", "address_tag_type", "address_tag_value", "network", "psp_service_id", "name", "network_name", "created_at"});

    @Override
    public void toJson(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(jsonWriter, customScalarAdapters, (FavAddressesCryptoQuery.FavoriteAddressesCrypto) value);
    }

    @Override
    public FavAddressesCryptoQuery.FavoriteAddressesCrypto fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so any name missing from the JSON becomes a null field in
        // the built entry.
        String currencyId = null;
        String address = null;
        CryptoAddressTagType cryptoAddressTagType = null;
        String addressTagValue = null;
        String network = null;
        String pspServiceId = null;
        String name = null;
        String networkName = null;
        String createdAt = null;
        // Each pass reads one name/value pair. When the same name appears twice, the later value
        // overwrites the earlier one. The method neither begins nor ends the JSON object, so the
        // reader must already be positioned inside it.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // currency_id uses Adapters.StringAdapter, while the other string fields use the nullable
                    // Adapters.NullableStringAdapter.
                    currencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    address = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // The tag type is read through AddressTagType wrapped by Adapters.nullable.
                    cryptoAddressTagType = (CryptoAddressTagType) Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    addressTagValue = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    network = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    pspServiceId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    networkName = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    createdAt = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // Any index other than 0 to 8 finishes the object. currency_id is the only
                // required value: an object holding only "address" and "network" would fill those
                // two fields and leave seven null, but it throws here because currencyId was never
                // set.
                default:
                    Intrinsics.checkNotNull(currencyId);
                    return new FavAddressesCryptoQuery.FavoriteAddressesCrypto(currencyId, address, cryptoAddressTagType, addressTagValue, network, pspServiceId, name, networkName, createdAt);
            }
        }
    }

    /**
     * Writes only the name/value pairs, with no beginObject or endObject, so the caller must open
     * and close the enclosing object. The names follow RESPONSE_NAMES order, so output read back
     * through fromJson lands in the same fields.
     */
    public void writeValue(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, FavAddressesCryptoQuery.FavoriteAddressesCrypto value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        jsonWriter.name("currency_id");
        // currency_id goes through the non-null StringAdapter, matching the null check in
        // fromJson. Every other field may be written as JSON null.
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getCurrency_id());
        jsonWriter.name("address");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getAddress());
        jsonWriter.name("address_tag_type");
        // The tag type uses the same nullable-wrapped adapter as the reader, so a null tag type
        // round-trips as null.
        Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE).toJson(jsonWriter, customScalarAdapters, value.getAddress_tag_type());
        jsonWriter.name("address_tag_value");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getAddress_tag_value());
        jsonWriter.name("network");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getNetwork());
        jsonWriter.name("psp_service_id");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getPsp_service_id());
        jsonWriter.name("name");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getName());
        jsonWriter.name("network_name");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getNetwork_name());
        jsonWriter.name("created_at");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.getCreated_at());
    }
}
