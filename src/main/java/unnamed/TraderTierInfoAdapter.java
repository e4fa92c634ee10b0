/*
 * Converts the top-level data of the trader-tier query, a single trader_tier_info object, to and
 * from TraderTierInfoQuery.Data for the Apollo runtime. The nested object is read and written
 * through StakeInfoAdapter wrapped by Adapters.obj$default, so its own fields are handled there.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TraderTierInfoAdapter implements ValueAdapter {
    public static final TraderTierInfoAdapter INSTANCE = new TraderTierInfoAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("trader_tier_info");

    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters f, Object obj) {
        this.writeFields(writer, f, (TraderTierInfoQuery.Data) obj);
    }

    @Override
    public TraderTierInfoQuery.Data read(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        TraderTierInfoQuery.Trader_tier_info traderTierInfo = null;
        while (true) {
            // Index 0 reads the nested object and any other result ends the loop; a repeated key
            // replaces the earlier value.
            int name_ordinal = jsonReader.selectName(RESPONSE_NAMES);
            if (name_ordinal != 0) {
                break;
            } else {
                traderTierInfo = (TraderTierInfoQuery.Trader_tier_info) Adapters.obj$default(StakeInfoAdapter.INSTANCE, false, 1, null).read(jsonReader, customScalarAdapters);
            }
        }
        // trader_tier_info is required, so if the key never appeared the check fails and no Data
        // is built.
        Intrinsics.checkNotNull(traderTierInfo);
        return new TraderTierInfoQuery.Data(traderTierInfo);
    }

    public void writeFields(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters f, TraderTierInfoQuery.Data value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(f, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        jsonWriter.name("trader_tier_info");
        // Writes only the key and the nested object; beginObject and endObject are not called
        // here.
        Adapters.obj$default(StakeInfoAdapter.INSTANCE, false, 1, null).write(jsonWriter, f, value.getTraderTierInfo());
    }
}
