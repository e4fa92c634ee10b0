/*
 * Reads and writes the trader tier info object with its power, staked_tokens and tier fields,
 * delegating tier to FeeTierAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import java.util.Objects;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class StakeInfoAdapter implements Adapter {
    public static final StakeInfoAdapter INSTANCE = new StakeInfoAdapter();
    /**
     * Order matters: selectName returns a position in this list, and fromJson treats 0 as power, 1
     * as staked_tokens and 2 as tier.
     */
    public static final List RESPONSE_NAMES = ListUtils.listOf(new String[]{"power", "staked_tokens", "tier"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a TraderTierInfoQuery.Trader_tier_info fails this cast with ClassCastException.
        writeValue(writer, customScalarAdapters, (TraderTierInfoQuery.Trader_tier_info) value);
    }

    @Override
    public TraderTierInfoQuery.Trader_tier_info fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Double power = null;
        Double stakedTokens = null;
        TraderTierInfoQuery.Tier tier = null;
        while (true) {
            // A key repeated in the input overwrites the earlier value.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    power = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    stakedTokens = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    tier = (TraderTierInfoQuery.Tier) Adapters.obj$default(FeeTierAdapter.INSTANCE, false, 1, null)
                            .fromJson(reader, customScalarAdapters);
                    break;
                // Any result outside 0 to 2 ends the read; the unboxing below throws
                // NullPointerException for a missing number, and requireNonNull throws for a
                // missing tier.
                default:
                    // All fields are required; a missing one fails here.
                    double powerValue = power;
                    double stakedTokensValue = stakedTokens;
                    Objects.requireNonNull(tier);
                    return new TraderTierInfoQuery.Trader_tier_info(powerValue, stakedTokensValue, tier);
            }
        }
    }

    /**
     * The three keys are written in a fixed order with no enclosing braces, so the object itself
     * must be opened and closed around this call.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TraderTierInfoQuery.Trader_tier_info value) {
        writer.name("power");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPower());
        writer.name("staked_tokens");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getStakedTokens());
        writer.name("tier");
        // tier uses the same FeeTierAdapter wrapper as fromJson, so both directions share one
        // shape.
        Adapters.obj$default(FeeTierAdapter.INSTANCE, false, 1, null)
                .toJson(writer, customScalarAdapters, value.getTier());
    }
}
