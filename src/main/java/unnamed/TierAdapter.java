/*
 * Maps one TiersQuery.Tier to and from JSON through thirteen named fields: five handled with
 * StringAdapter and eight with DoubleAdapter. fromJson collects values into nullable locals as
 * names arrive in any order. When selectName reports no further match, it builds the Tier and
 * requires every field to be present. writeValue emits the same names in RESPONSE_NAMES order, and
 * INSTANCE is the shared adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TierAdapter implements Adapter<TiersQuery.Tier> {
    public static final TierAdapter INSTANCE = new TierAdapter();
    /**
     * Each name's position is the case number fromJson switches on; for example, index 5,
     * token_cashback, fills tokenCashback. Reordering this list without changing the switch would
     * put values into the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"tier_id", "name", "required_power", "minimum_tokens", "base_trading_progressive_fee", "token_cashback", "referral_commission", "yield_boost", "fee_group_id", "created_at", "updated_at", "lowest_progressive_trading_fee", "real_progressive_trading_fee"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TiersQuery.Tier value) {
        writeValue(writer, customScalarAdapters, value);
    }

    @Override
    public TiersQuery.Tier fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Each field starts as null so the default branch can tell an absent key from a present
        // one.
        String tierId = null;
        String name = null;
        Double requiredPower = null;
        Double minimumTokens = null;
        Double baseTradingProgressiveFee = null;
        Double tokenCashback = null;
        Double referralCommission = null;
        Double yieldBoost = null;
        String feeGroupId = null;
        String createdAt = null;
        String updatedAt = null;
        Double lowestProgressiveTradingFee = null;
        Double realProgressiveTradingFee = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Loops until selectName returns a value outside 0..12, when the default branch returns
        // the built Tier. A name seen twice keeps its last value.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // String fields are read with StringAdapter, and the numeric ones below with
                    // DoubleAdapter into boxed Double locals.
                    tierId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    requiredPower = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    minimumTokens = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    baseTradingProgressiveFee = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    tokenCashback = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    referralCommission = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    yieldBoost = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    feeGroupId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 9:
                    createdAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 10:
                    updatedAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 11:
                    lowestProgressiveTradingFee = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 12:
                    realProgressiveTradingFee = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // All thirteen fields are required, and the checks run in list order, so the
                    // first missing one throws. For example, a response without yield_boost passes
                    // seven checks and fails on yieldBoost.
                    Intrinsics.checkNotNull(tierId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(requiredPower);
                    // Each Double is unboxed right after its check because the Tier constructor
                    // takes primitive doubles.
                    double doubleValue = requiredPower.doubleValue();
                    Intrinsics.checkNotNull(minimumTokens);
                    double doubleValue2 = minimumTokens.doubleValue();
                    Intrinsics.checkNotNull(baseTradingProgressiveFee);
                    double doubleValue3 = baseTradingProgressiveFee.doubleValue();
                    Intrinsics.checkNotNull(tokenCashback);
                    double doubleValue4 = tokenCashback.doubleValue();
                    Intrinsics.checkNotNull(referralCommission);
                    double doubleValue5 = referralCommission.doubleValue();
                    Intrinsics.checkNotNull(yieldBoost);
                    double doubleValue6 = yieldBoost.doubleValue();
                    Intrinsics.checkNotNull(feeGroupId);
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(updatedAt);
                    Intrinsics.checkNotNull(lowestProgressiveTradingFee);
                    double doubleValue7 = lowestProgressiveTradingFee.doubleValue();
                    Intrinsics.checkNotNull(realProgressiveTradingFee);
                    // Arguments follow RESPONSE_NAMES order, and the last value is unboxed inline
                    // after its check.
                    return new TiersQuery.Tier(tierId, name, doubleValue, doubleValue2, doubleValue3, doubleValue4, doubleValue5, doubleValue6, feeGroupId, createdAt, updatedAt, doubleValue7, realProgressiveTradingFee.doubleValue());
            }
        }
    }

    /**
     * Writes only name and value pairs; opening and closing the JSON object is left to whatever
     * calls toJson.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TiersQuery.Tier value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Names are written in RESPONSE_NAMES order with the same keys fromJson accepts, so output
        // read back yields the same thirteen values.
        writer.name("tier_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTierId());
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("required_power");
        // Primitive getter results are boxed with Double.valueOf because DoubleAdapter takes a
        // Double.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getRequiredPower()));
        writer.name("minimum_tokens");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getMinimumTokens()));
        writer.name("base_trading_progressive_fee");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getBaseTradingProgressiveFee()));
        writer.name("token_cashback");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getTokenCashback()));
        writer.name("referral_commission");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getReferralCommission()));
        writer.name("yield_boost");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getYieldBoost()));
        writer.name("fee_group_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getFeeGroupId());
        writer.name("created_at");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAt());
        writer.name("updated_at");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAt());
        writer.name("lowest_progressive_trading_fee");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getLowestProgressiveTradingFee()));
        writer.name("real_progressive_trading_fee");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(value.getRealProgressiveTradingFee()));
    }
}
