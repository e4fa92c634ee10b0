/*
 * Apollo response adapter for the referrals transactions query data. Reading and writing both go
 * through the single field referrals_transactions_info, whose value is a list of objects handled
 * by ReferralRewardAdapter. toJson only casts its value and delegates to write.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralsTransactionsInfoAdapter implements ValueAdapter {
    public static final ReferralsTransactionsInfoAdapter INSTANCE = new ReferralsTransactionsInfoAdapter();
    /**
     * The only name fromJson accepts. selectName returns its position, 0, when it is the next
     * name.
     */
    public static final List RESPONSE_NAMES = ListUtils.listOf("referrals_transactions_info");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value)
    {
        write(jsonWriter, customScalarAdapters, (ReferralsTransactionsQuery.Data)value);
    }

    @Override
    public ReferralsTransactionsQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)
    {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // Loops while the next name is this field, and any other result ends reading. A repeated
        // field overwrites the earlier list, and an absent one leaves list null, so checkNotNull
        // throws.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(ReferralRewardAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(list);
        return new ReferralsTransactionsQuery.Data(list);
    }

    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, ReferralsTransactionsQuery.Data value)
    {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the field name before the list value, using the same element adapter as fromJson.
        jsonWriter.name("referrals_transactions_info");
        Adapters.list(Adapters.obj$default(ReferralRewardAdapter.INSTANCE, false, 1, null)).write(jsonWriter, customScalarAdapters, value.getReferralsTransactionsInfo());
    }
}
