/*
 * Converts a created referral record to and from a JSON object with the fields serial_id,
 * referral_id, user_id and created_at. read takes fields in whatever order they arrive,
 * dispatching on each name's position in RESPONSE_NAMES, then checks the required ones. write
 * emits all four in list order, each with its matching scalar adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralRecordAdapter implements ValueAdapter {
    public static final ReferralRecordAdapter INSTANCE = new ReferralRecordAdapter();

    public static final List<String> RESPONSE_NAMES;

    static {
        List<String> names;
        // The list order fixes the indices that read branches on: 0 serial_id, 1 referral_id, 2
        // user_id, 3 created_at. Changing the list without changing the branches would store
        // values in the wrong fields.
        names = Lists.listOf(new String[]{"serial_id", "referral_id", "user_id", "created_at"});
        RESPONSE_NAMES = names;
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeReferralRecord(jsonWriter, customScalarAdapters, (CreateReferralQuery.CreateReferralItem) obj);
    }

    @Override
    public CreateReferralQuery.CreateReferralItem read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String referralId = null;
        String userId = null;
        Integer serialId = null;
        String createdAt = null;
        while (true) {
            // Any index outside 0 to 3 breaks the loop and ends reading the object; a repeated
            // field keeps its last value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            break;
                        }
                        createdAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    } else {
                        // user_id is read with the nullable adapter, so it may stay null in the
                        // result.
                        userId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    }
                } else {
                    referralId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                }
            } else {
                serialId = Adapters.IntAdapter.read(reader, customScalarAdapters);
            }
        }
        // serial_id, referral_id and created_at are required; if any one was absent, checkNotNull
        // throws NullPointerException before the item is built.
        Intrinsics.checkNotNull(serialId);
        int intValue = serialId.intValue();
        Intrinsics.checkNotNull(referralId);
        Intrinsics.checkNotNull(createdAt);
        return new CreateReferralQuery.CreateReferralItem(intValue, referralId, userId, createdAt);
    }

    public void writeReferralRecord(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateReferralQuery.CreateReferralItem value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        // The primitive serial id is boxed to match the Integer the adapter writes.
        Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getSerialId()));
        writer.name("referral_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getReferralId());
        writer.name("user_id");
        // A null user_id is written through the nullable adapter.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("created_at");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAt());
    }
}
