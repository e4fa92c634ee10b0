/*
 * Reads and writes the data of a referrals query, whose only field is a list of objects each
 * handled by ReferralInfoAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of ReferralsQuery: { referrals { referral_id user_id created_at } }.
 */
public final class ReferralsDataAdapter implements ValueAdapter {
    public static final ReferralsDataAdapter INSTANCE = new ReferralsDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("referrals");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast sends the call to the typed overload below, and a value of any other type
        // throws ClassCastException.
        write(writer, customScalarAdapters, (ReferralsQuery.Data) value);
    }

    @Override
    public ReferralsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List referrals = null;
        while (true) {
            // selectName gives the index of the name in RESPONSE_NAMES. Only 0 reads the list, and
            // any other result ends the read.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    referrals = Adapters.list(Adapters.obj(ReferralInfoAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // If the response had no referrals field, this throws instead of building Data
                    // with a null list.
                    Intrinsics.checkNotNull(referrals);
                    return new ReferralsQuery.Data(referrals);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ReferralsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the field name and its list are written, so the caller must already have opened the
        // enclosing JSON object.
        writer.name("referrals");
        Adapters.list(Adapters.obj(ReferralInfoAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getReferrals());
    }
}
