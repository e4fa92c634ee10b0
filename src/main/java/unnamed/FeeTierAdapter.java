/*
 * Converts a TraderTierInfoQuery.Tier to and from JSON through Apollo's JsonReader and JsonWriter.
 * read stores each known field in a local slot and builds the Tier once the reader gives an index
 * outside the known fields. writeValue emits the same thirteen names in the same order.
 * FIELD_NAMES and INSTANCE are shared by both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class FeeTierAdapter implements ValueAdapter {


    /**
     * Order matters: read's switch uses each name's position here, so tier_id is case 0 and
     * real_progressive_trading_fee is case 12. Inserting or reordering a name without renumbering
     * the cases puts values in the wrong slots.
     */
    public static final List<String> FIELD_NAMES = Lists.listOf(
            "tier_id",
            "name",
            "required_power",
            "minimum_tokens",
            "base_trading_progressive_fee",
            "token_cashback",
            "referral_commission",
            "yield_boost",
            "fee_group_id",
            "created_at",
            "updated_at",
            "lowest_progressive_trading_fee",
            "real_progressive_trading_fee"
    );


    /**
     * One shared adapter with no instance fields; all parsing state lives in read's locals.
     */
    public static final FeeTierAdapter INSTANCE = new FeeTierAdapter();

    public FeeTierAdapter() {
        super();
    }

    /**
     * Untyped entry point that casts the value to Tier and delegates, so any other type throws
     * ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (TraderTierInfoQuery.Tier) value);
    }

    /**
     * Fields may arrive in any order, and a name seen twice keeps its last value. Slots start
     * null, so an absent field can be told apart from a zero.
     */
    @Override
    public TraderTierInfoQuery.Tier read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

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

        while(true) {
            // selectName gives the name's index in FIELD_NAMES. Indices 0 to 12 fill slots; any
            // other result drops into default, the only exit from the loop.
            switch(reader.selectName(FIELD_NAMES)) {
                case 0:
                    tierId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    requiredPower = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    minimumTokens = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    baseTradingProgressiveFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    tokenCashback = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    referralCommission = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    yieldBoost = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    feeGroupId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 9:
                    createdAt = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 10:
                    updatedAt = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 11:
                    lowestProgressiveTradingFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 12:
                    realProgressiveTradingFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
                    break;
                // All thirteen slots must be filled, including the string fields read with the
                // nullable adapter; checkNotNull throws on the first null. The Double slots are
                // then unboxed to double for the Tier constructor, whose arguments follow
                // FIELD_NAMES order.
                default:
                    Intrinsics.checkNotNull(tierId);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(requiredPower);
                    double requiredPowerValue = (double)requiredPower;
                    Intrinsics.checkNotNull(minimumTokens);
                    double minimumTokensValue = (double)minimumTokens;
                    Intrinsics.checkNotNull(baseTradingProgressiveFee);
                    double baseTradingProgressiveFeeValue = (double)baseTradingProgressiveFee;
                    Intrinsics.checkNotNull(tokenCashback);
                    double tokenCashbackValue = (double)tokenCashback;
                    Intrinsics.checkNotNull(referralCommission);
                    double referralCommissionValue = (double)referralCommission;
                    Intrinsics.checkNotNull(yieldBoost);
                    double yieldBoostValue = (double)yieldBoost;
                    Intrinsics.checkNotNull(feeGroupId);
                    Intrinsics.checkNotNull(createdAt);
                    Intrinsics.checkNotNull(updatedAt);
                    Intrinsics.checkNotNull(lowestProgressiveTradingFee);
                    double lowestProgressiveTradingFeeValue = (double)lowestProgressiveTradingFee;
                    Intrinsics.checkNotNull(realProgressiveTradingFee);
                    double realProgressiveTradingFeeValue = (double)realProgressiveTradingFee;
                    return new TraderTierInfoQuery.Tier(tierId, name, requiredPowerValue, minimumTokensValue, baseTradingProgressiveFeeValue, tokenCashbackValue, referralCommissionValue, yieldBoostValue, feeGroupId, createdAt, updatedAt, lowestProgressiveTradingFeeValue, realProgressiveTradingFeeValue);
            }
        }
    }

    /**
     * Writes name/value pairs in FIELD_NAMES order, with no beginObject or endObject, so the
     * caller opens and closes the enclosing object. Each value goes through the same adapter read
     * uses for that name: DoubleAdapter for numbers and NullableStringAdapter for strings.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TraderTierInfoQuery.Tier value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("tier_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getTierId());
        writer.name("name");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getName());
        writer.name("required_power");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getRequiredPower());
        writer.name("minimum_tokens");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getMinimumTokens());
        writer.name("base_trading_progressive_fee");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getBaseTradingProgressiveFee());
        writer.name("token_cashback");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getTokenCashback());
        writer.name("referral_commission");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getReferralCommission());
        writer.name("yield_boost");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getYieldBoost());
        writer.name("fee_group_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getFeeGroupId());
        writer.name("created_at");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getCreatedAt());
        writer.name("updated_at");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getUpdatedAt());
        writer.name("lowest_progressive_trading_fee");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getLowestProgressiveTradingFee());
        writer.name("real_progressive_trading_fee");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getRealProgressiveTradingFee());
    }
}
