/*
 * Reads and writes the data of the create-referral query as GraphQL JSON. Its single field,
 * create_referral, is handed to ReferralRecordAdapter in both directions, and reading fails if the
 * field never appears.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateReferralAdapter implements ValueAdapter {
    public static final CreateReferralAdapter INSTANCE = new CreateReferralAdapter();
    /**
     * The field name's position in this list is the index that selectName returns, so 0 means
     * create_referral.
     */
    public static final List RESPONSE_NAMES = ListUtils.listOf("create_referral");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, Object value) {
        writeValue(jsonWriter, scalarAdapters, (CreateReferralQuery.Data) value);
    }

    @Override
    public CreateReferralQuery.Data fromJson(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        CreateReferralQuery.CreateReferralItem createReferralItem = null;
        // The loop stops at the first selectName result other than 0; if the field appears more
        // than once, the last value read is kept.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            createReferralItem = (CreateReferralQuery.CreateReferralItem) Adapters.obj$default(ReferralRecordAdapter.INSTANCE, false, 1, null).fromJson(jsonReader, scalarAdapters);
        }
        // Throws when the response held no create_referral field, so Data always receives a
        // non-null item.
        Intrinsics.checkNotNull(createReferralItem);
        return new CreateReferralQuery.Data(createReferralItem);
    }

    /**
     * Writes the field name, then lets ReferralRecordAdapter write the nested object from
     * getCreateReferral.
     */
    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, CreateReferralQuery.Data data) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        jsonWriter.name("create_referral");
        Adapters.obj$default(ReferralRecordAdapter.INSTANCE, false, 1, null).toJson(jsonWriter, scalarAdapters, data.getCreateReferral());
    }
}
