/*
 * Converts a ReferralsQuery.Referral to and from JSON with three fields. fromJson reads names
 * until selectName gives an index outside 0 to 2, then builds the Referral. writeReferral writes
 * the fields in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for [ReferralsQuery.Referral].
 */
public final class ReferralInfoAdapter implements Adapter {
    public static final ReferralInfoAdapter INSTANCE = new ReferralInfoAdapter();

    /**
     * The list order fixes the indexes selectName returns: 0 is referral_id, 1 is user_id and 2 is
     * created_at, matching the switch cases.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"referral_id", "user_id", "created_at"});

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeReferral(writer, customScalarAdapters, (ReferralsQuery.Referral) value);
    }

    @Override
    public ReferralsQuery.Referral fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The fields start null so that a field never seen can be told apart at the end.
        String referralId = null;
        String userId = null;
        String createdAt = null;

        while (true) {
            // If a name repeats, the later value overwrites the earlier one.
            int selected = reader.selectName(FIELD_NAMES);
            switch (selected) {
                case 0:
                    referralId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    // user_id uses Adapters.NullableStringAdapter, while the other two fields use Adapters.StringAdapter.
                    userId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    createdAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Only userId may stay null when missing. referralId and createdAt first go
                    // through Intrinsics.checkNotNull.
                    Intrinsics.checkNotNull(referralId);
                    Intrinsics.checkNotNull(createdAt);
                    // For example, input with only referral_id and created_at yields a Referral
                    // whose userId is null.
                    return new ReferralsQuery.Referral(referralId, userId, createdAt);
            }
        }
    }

    public void writeReferral(d12 writer, CustomScalarAdapters customScalarAdapters, ReferralsQuery.Referral value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("referral_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getReferralId());
        writer.name("user_id");
        // user_id is written even when null, through the nullable adapter.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getUserId());
        writer.name("created_at");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAt());
    }
}
