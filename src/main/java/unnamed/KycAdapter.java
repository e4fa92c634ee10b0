/*
 * Converts one JSON object with user_id, kyc_property, kyc_value and updated_at into a
 * KycUserData.Record and back, as a single shared adapter instance. read walks the object through
 * selectName, storing each of the four string fields in a local, and builds the record only after
 * the loop ends. writeValue emits the same four names in the same order. The position of each name
 * in fieldNames is the branch index read tests for, so the list and the branches must change
 * together.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class KycAdapter implements ValueAdapter {

    public static final KycAdapter INSTANCE = new KycAdapter();
    /**
     * Order matters: selectName returns a position in this list, and read maps 0 to user_id
     * through 3 to updated_at.
     */
    public static final List<String> fieldNames = Lists.listOf(new String[]{"user_id", "kyc_property", "kyc_value", "updated_at"});

    // Untyped entry point of the adapter interface; delegates to the typed writer.
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (KycUserData.Record) value);
    }

    @Override
    public KycUserData.Record read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // The reader must already be positioned inside the object; read never begins or ends it
        // itself.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String userId = null;
        String kycProperty = null;
        String kycValue = null;
        String updatedAt = null;
        while (true) {
            // A name seen twice simply overwrites the earlier local, so the last value wins.
            int index = reader.selectName(fieldNames);
            if (index == 0) {
                userId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else if (index == 1) {
                kycProperty = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else if (index == 2) {
                kycValue = Adapters.StringAdapter.read(reader, customScalarAdapters);
            } else {
                // Any index outside 0 to 3 ends the loop, including the negative result when no
                // further name matches.
                if (index != 3) {
                    break;
                }
                updatedAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
            }
        }
        // All four fields are required: if, say, kyc_value never appeared, kycValue is still null
        // here and this check throws before any record is built.
        Intrinsics.checkNotNull(userId);
        Intrinsics.checkNotNull(kycProperty);
        Intrinsics.checkNotNull(kycValue);
        Intrinsics.checkNotNull(updatedAt);
        return new KycUserData.Record(userId, kycProperty, kycValue, updatedAt);
    }

    /**
     * Writes only name/value pairs, so the caller must have opened the enclosing object and must
     * close it afterwards.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, KycUserData.Record value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("user_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUserId());
        writer.name("kyc_property");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getKycProperty());
        writer.name("kyc_value");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getKycValue());
        writer.name("updated_at");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUpdatedAt());
    }
}
