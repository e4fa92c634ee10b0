/*
 * Converts one favorite fiat destination record between JSON and
 * FavFiatDestinationsQuery.FavoriteFiatDestination using Apollo JSON adapters. read matches each
 * incoming key against fieldNames and stores the value in the local slot with the same index, then
 * passes all thirty slots to the constructor in that order. writeBankDetails emits the same thirty
 * keys in the same order from the record's getters. Only "name" is required; every other field is
 * nullable in both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared instance is exposed through INSTANCE. The class has no per-call state, since
 * read keeps its values in locals.
 */
public final class BankDetailsAdapter implements ValueAdapter {
    public static final BankDetailsAdapter INSTANCE;
    /**
     * The position of each key in this list is the index that selectName returns. It is also the
     * position of the matching constructor argument, so inserting or reordering a key means
     * changing the switch cases, the constructor call and the write order together.
     */
    public static final List<String> fieldNames;

    static {
        // The instance and the key list are both set in this static block, so they are ready
        // before any read or write runs.
        BankDetailsAdapter bankDetailsAdapter = new BankDetailsAdapter();
        INSTANCE = bankDetailsAdapter;
        fieldNames = Lists.listOf("name", "bank_name", "bank_country", "bank_region", "bank_city", "bank_address", "bank_postal_code", "bank_bic", "bank_swift", "bank_iban", "routing_number", "reference", "notes", "beneficiary_name", "beneficiary_email", "beneficiary_account_number", "beneficiary_country", "beneficiary_region", "beneficiary_city", "beneficiary_address_line_1", "beneficiary_address_line_2", "beneficiary_postal_code", "intermediary_bank_name", "intermediary_iban", "intermediary_country", "intermediary_street_address", "intermediary_city", "intermediary_region", "intermediary_bic", "intermediary_bank_postal_code");
    }

    /**
     * The reader and the scalar adapters must be non-null; Kotlin's parameter checks throw
     * otherwise.
     */
    @Override
    public FavFiatDestinationsQuery.FavoriteFiatDestination read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Each slot starts as null, so any key missing from the input leaves its field null,
        // except str, which is checked at the end.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        String str15 = null;
        String str16 = null;
        String str17 = null;
        String str18 = null;
        String str19 = null;
        String str20 = null;
        String str21 = null;
        String str22 = null;
        String str23 = null;
        String str24 = null;
        String str25 = null;
        String str26 = null;
        String str27 = null;
        String str28 = null;
        String str29 = null;
        String str30 = null;
        // The loop keeps reading keys until selectName returns a value outside 0 to 29, which the
        // default branch treats as the end of the record. A key that appears twice overwrites the
        // earlier value.
        while (true) {
            switch (reader.selectName(fieldNames)) {
                // Index 0 ("name") goes through the non-null StringAdapter, so a JSON null here
                // fails inside the adapter rather than producing a null name.
                case 0:
                    str = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    continue;
                // From index 1 onward, each key uses NullableStringAdapter. Its result is typed
                // generically, so it is cast to String.
                case 1:
                    str2 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 2:
                    str3 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 3:
                    str4 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 4:
                    str5 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 5:
                    str6 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 6:
                    str7 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 7:
                    str8 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 8:
                    str9 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // Index 9 ("bank_iban") follows the same nullable pattern. Only the index-to-slot
                // pairing distinguishes the cases.
                case 9:
                    str10 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 10:
                    str11 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 11:
                    str12 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 12:
                    str13 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // Index 13 starts the beneficiary keys, which run through index 21
                // ("beneficiary_postal_code").
                case 13:
                    str14 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 14:
                    str15 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 15:
                    str16 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 16:
                    str17 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 17:
                    str18 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 18:
                    str19 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 19:
                    str20 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 20:
                    str21 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 21:
                    str22 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // Index 22 starts the intermediary keys, which run to the last index.
                case 22:
                    str23 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 23:
                    str24 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 24:
                    str25 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 25:
                    str26 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 26:
                    str27 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 27:
                    str28 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                case 28:
                    str29 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // Index 29 is the last key in fieldNames. Any higher index would fall into the
                // default branch and end the read.
                case 29:
                    str30 = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    continue;
                // If "name" was never seen, the non-null check on str throws instead of building a
                // record. Every other slot passes through as it is, null included.
                default:
                    Intrinsics.checkNotNull(str);
                    return new FavFiatDestinationsQuery.FavoriteFiatDestination(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15, str16, str17, str18, str19, str20, str21, str22, str23, str24, str25, str26, str27, str28, str29, str30);
            }
        }
    }

    /**
     * The value is cast to FavoriteFiatDestination, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeBankDetails(writer, customScalarAdapters, (FavFiatDestinationsQuery.FavoriteFiatDestination) obj);
    }

    /**
     * Each of the thirty keys is written unconditionally, so the output always carries every key.
     * Nullable values are written through NullableStringAdapter.
     */
    public void writeBankDetails(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavFiatDestinationsQuery.FavoriteFiatDestination value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The "name" key is filled from getNameAlias through the non-null StringAdapter, mirroring
        // how read requires it.
        writer.name("name");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getNameAlias());
        writer.name("bank_name");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankName());
        writer.name("bank_country");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankCountry());
        writer.name("bank_region");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankRegion());
        writer.name("bank_city");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankCity());
        writer.name("bank_address");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankAddress());
        writer.name("bank_postal_code");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankPostalCode());
        writer.name("bank_bic");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankBic());
        writer.name("bank_swift");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankSwift());
        writer.name("bank_iban");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBankIban());
        writer.name("routing_number");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getRoutingNumber());
        writer.name("reference");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getReference());
        writer.name("notes");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getNotes());
        writer.name("beneficiary_name");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryName());
        writer.name("beneficiary_email");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryEmail());
        writer.name("beneficiary_account_number");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryAccountNumber());
        writer.name("beneficiary_country");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryCountry());
        writer.name("beneficiary_region");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryRegion());
        writer.name("beneficiary_city");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryCity());
        writer.name("beneficiary_address_line_1");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryAddressLine1());
        writer.name("beneficiary_address_line_2");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryAddressLine2());
        writer.name("beneficiary_postal_code");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getBeneficiaryPostalCode());
        writer.name("intermediary_bank_name");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryBankName());
        writer.name("intermediary_iban");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryIban());
        writer.name("intermediary_country");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryCountry());
        writer.name("intermediary_street_address");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryStreetAddress());
        writer.name("intermediary_city");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryCity());
        writer.name("intermediary_region");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryRegion());
        writer.name("intermediary_bic");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryBic());
        // The last key matches index 29 in fieldNames, which keeps the write order identical to
        // the read order.
        writer.name("intermediary_bank_postal_code");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getIntermediaryBankPostalCode());
    }
}
