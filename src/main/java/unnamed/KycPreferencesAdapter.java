/*
 * Maps the KycPreferencesQuery response data to and from JSON. Its single field, kyc_preferences,
 * is read and written through PartyTypeAdapter wrapped by Adapters.obj$default, and INSTANCE is
 * the shared adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KycPreferencesAdapter implements Adapter<KycPreferencesQuery.Data> {
    public static final KycPreferencesAdapter INSTANCE = new KycPreferencesAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("kyc_preferences");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, KycPreferencesQuery.Data value) {
        writeValue(writer, customScalarAdapters, value);
    }

    @Override
    public KycPreferencesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        KycPreferencesQuery.KycPreferences kycPreferences= null;
        // Reads the field each time the next name matches index 0 of RESPONSE_NAMES; any other
        // result ends the loop. If the key repeats, the last value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            kycPreferences = (KycPreferencesQuery.KycPreferences) Adapters.obj$default(PartyTypeAdapter.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
        // A response without kyc_preferences fails here, since Data is built only from a non-null
        // value.
        Intrinsics.checkNotNull(kycPreferences);
        return new KycPreferencesQuery.Data(kycPreferences);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, KycPreferencesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Uses the same name as RESPONSE_NAMES, so the written output reads back through fromJson.
        writer.name("kyc_preferences");
        Adapters.obj$default(PartyTypeAdapter.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getKycPreferences());
    }
}
