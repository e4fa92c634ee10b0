/*
 * Serializes a FavoriteFiatDestinationItem into the fields of a JSON object for a GraphQL request,
 * with INSTANCE as the shared adapter. writeValue walks the item's getters in a fixed order and
 * gives each one a snake_case key. name is written unconditionally through StringAdapter, and
 * properties goes through a list of CustomPropertyInputAdapter objects. Every other field is a
 * nullable string wrapped in Option, and writeValue writes no beginObject or endObject, so the
 * enclosing object must be opened and closed around the call.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Writes FavoriteFiatDestinationItem as a request argument. This type is only ever written: reading one throws.
 */
public final class BankInputAdapter implements Adapter {
    /**
     * The adapter has no fields, so one shared instance serves every call.
     */
    public static final BankInputAdapter INSTANCE = new BankInputAdapter();

    /**
     * This entry point is typed for Object, so callers holding the generic adapter reach
     * writeValue through it.
     */
    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a FavoriteFiatDestinationItem fails this cast with ClassCastException.
        writeValue(writer, customScalarAdapters, (FavoriteFiatDestinationItem) value);
    }

    /**
     * Nothing is read: the exception is thrown with the reader left where it was.
     */
    @Override
    public FavoriteFiatDestinationItem fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    // Only optional fields that are present are written.
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavoriteFiatDestinationItem value) {
        // Each field follows the same pattern: an instanceof test on the Option, the key, then the
        // Present object handed whole to an adapter built by Adapters.present around
        // NullableStringAdapter. An Option that is not Present produces neither key nor value, so
        // a missing bank_address leaves no trace in the output. A null item throws
        // NullPointerException at this first getter.
        if (value.getBankAddress() instanceof Option.Present) {
            writer.name("bank_address");
            // The cast relies on the instanceof test just above; moving the write outside the if
            // would throw ClassCastException for other Option values.
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankAddress());
        }
        // Each getter is called twice when its Option is Present: once for the test and once for
        // the value.
        if (value.getBankBic() instanceof Option.Present) {
            writer.name("bank_bic");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankBic());
        }
        if (value.getBankCity() instanceof Option.Present) {
            writer.name("bank_city");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankCity());
        }
        if (value.getBankCountry() instanceof Option.Present) {
            writer.name("bank_country");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankCountry());
        }
        // Output key order follows these blocks, which run alphabetically by key; adding a field
        // at a different spot changes the order of keys in the JSON, not its meaning.
        if (value.getBankIban() instanceof Option.Present) {
            writer.name("bank_iban");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankIban());
        }
        // bank_name, beneficiary_name and intermediary_bank_name are separate Options, so setting
        // one adds only its own key.
        if (value.getBankName() instanceof Option.Present) {
            writer.name("bank_name");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankName());
        }
        if (value.getBankPostalCode() instanceof Option.Present) {
            writer.name("bank_postal_code");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankPostalCode());
        }
        if (value.getBankRegion() instanceof Option.Present) {
            writer.name("bank_region");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankRegion());
        }
        if (value.getBankSwift() instanceof Option.Present) {
            writer.name("bank_swift");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBankSwift());
        }
        // The beneficiary_* fields follow the nine bank_* fields.
        if (value.getBeneficiaryAccountNumber() instanceof Option.Present) {
            writer.name("beneficiary_account_number");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryAccountNumber());
        }
        if (value.getBeneficiaryAddressLine1() instanceof Option.Present) {
            writer.name("beneficiary_address_line_1");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryAddressLine1());
        }
        if (value.getBeneficiaryAddressLine2() instanceof Option.Present) {
            writer.name("beneficiary_address_line_2");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryAddressLine2());
        }
        if (value.getBeneficiaryCity() instanceof Option.Present) {
            writer.name("beneficiary_city");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryCity());
        }
        if (value.getBeneficiaryCountry() instanceof Option.Present) {
            writer.name("beneficiary_country");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryCountry());
        }
        if (value.getBeneficiaryEmail() instanceof Option.Present) {
            writer.name("beneficiary_email");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryEmail());
        }
        if (value.getBeneficiaryName() instanceof Option.Present) {
            writer.name("beneficiary_name");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryName());
        }
        if (value.getBeneficiaryPostalCode() instanceof Option.Present) {
            writer.name("beneficiary_postal_code");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryPostalCode());
        }
        if (value.getBeneficiaryRegion() instanceof Option.Present) {
            writer.name("beneficiary_region");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getBeneficiaryRegion());
        }
        // The eight intermediary_* fields follow, under the same present-only rule.
        if (value.getIntermediaryBankName() instanceof Option.Present) {
            writer.name("intermediary_bank_name");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryBankName());
        }
        if (value.getIntermediaryBankPostalCode() instanceof Option.Present) {
            writer.name("intermediary_bank_postal_code");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryBankPostalCode());
        }
        if (value.getIntermediaryBic() instanceof Option.Present) {
            writer.name("intermediary_bic");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryBic());
        }
        if (value.getIntermediaryCity() instanceof Option.Present) {
            writer.name("intermediary_city");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryCity());
        }
        if (value.getIntermediaryCountry() instanceof Option.Present) {
            writer.name("intermediary_country");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryCountry());
        }
        if (value.getIntermediaryIban() instanceof Option.Present) {
            writer.name("intermediary_iban");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryIban());
        }
        if (value.getIntermediaryRegion() instanceof Option.Present) {
            writer.name("intermediary_region");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryRegion());
        }
        // intermediary_street_address is the last optional field before the required name.
        if (value.getIntermediaryStreetAddress() instanceof Option.Present) {
            writer.name("intermediary_street_address");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getIntermediaryStreetAddress());
        }
        // name is the one field without an Option check, so its key is always written and every
        // output object carries it; an item with every Option not Present yields exactly one key,
        // name.
        writer.name("name");
        // It is written with StringAdapter rather than the nullable adapter used for the other
        // string fields.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
        // From notes on, the present-only rule applies again.
        if (value.getNotes() instanceof Option.Present) {
            writer.name("notes");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getNotes());
        }
        // properties is the one optional field that is not a string.
        if (value.getProperties() instanceof Option.Present) {
            writer.name("properties");
            // properties is a list of { property } objects, each written by CustomPropertyInputAdapter,
            // and the list itself is omitted unless Present.
            Adapters.present(Adapters.list(Adapters.obj$default(CustomPropertyInputAdapter.INSTANCE, false, 1, null))).writeValue(writer, customScalarAdapters, (Option.Present) value.getProperties());
        }
        // The remaining optional strings, reference and routing_number, come last in key order.
        if (value.getReference() instanceof Option.Present) {
            writer.name("reference");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getReference());
        }
        // This is the last key written, and control returns to the caller with the object still
        // open.
        if (value.getRoutingNumber() instanceof Option.Present) {
            writer.name("routing_number");
            Adapters.present(Adapters.NullableStringAdapter).writeValue(writer, customScalarAdapters, (Option.Present) value.getRoutingNumber());
        }
    }
}
