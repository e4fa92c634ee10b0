/*
 * Describes a GraphQL query with no variables that fetches the tiers list. Each tier carries ids,
 * a name, created_at and updated_at as strings, and a set of numeric fee, reward and threshold
 * values. The client gets its text, name, id and adapter here, and the adapter parses the response
 * into Data holding a list of Tier. Tier is a value type whose string fields are required at
 * construction, and whose equals, hashCode and toString cover all thirteen fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TiersQuery implements j24 {
    /**
     * Shared holder of the query text, created through the marker constructor, which only
     * delegates.
     */
    public static final Companion Companion = new Companion(null);

    public TiersQuery() {}

    /**
     * Root of the response, holding the tiers field's list.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * The parsed list of Tier. It is never null after construction, but its elements are
         * neither checked nor copied.
         */
        public final List tiers;

        public Data(List tiers) {
            // This null check lets hashCode call tiers.hashCode directly.
            Intrinsics.checkNotNullParameter(tiers, "tiers");
            this.tiers = tiers;
        }

        public final List getTiers() {
            return this.tiers;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Returns false for null, since instanceof fails on null.
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            if (!Intrinsics.areEqual(this.tiers, data.tiers)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the list's hashCode, so two Data objects with equal lists in the same
            // order hash alike.
            return this.tiers.hashCode();
        }

        @Override
        public String toString() {
            return "Data(tiers=" + this.tiers + ")";
        }
    }

    /**
     * One element of the tiers list. All fields are final and set once in the constructor.
     */
    public static final class Tier {
        public final String tierId;
        public final String name;
        public final double requiredPower;
        public final double minimumTokens;
        public final double baseTradingProgressiveFee;
        public final double tokenCashback;
        public final double referralCommission;
        public final double yieldBoost;
        public final String feeGroupId;
        public final String createdAt;
        public final String updatedAt;
        public final double lowestProgressiveTradingFee;
        public final double realProgressiveTradingFee;

        /**
         * The string parameters keep the schema's snake_case names. All five strings are checked
         * for null, which the unguarded hashCode relies on, while the eight doubles cannot be
         * null.
         */
        public Tier(String tier_id, String name, double requiredPower, double minimumTokens,
                double baseTradingProgressiveFee, double tokenCashback, double referralCommission,
                double yieldBoost, String fee_group_id, String created_at, String updated_at,
                double lowestProgressiveTradingFee, double realProgressiveTradingFee) {
            Intrinsics.checkNotNullParameter(tier_id, "tier_id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(fee_group_id, "fee_group_id");
            Intrinsics.checkNotNullParameter(created_at, "created_at");
            Intrinsics.checkNotNullParameter(updated_at, "updated_at");
            this.tierId = tier_id;
            this.name = name;
            this.requiredPower = requiredPower;
            this.minimumTokens = minimumTokens;
            this.baseTradingProgressiveFee = baseTradingProgressiveFee;
            this.tokenCashback = tokenCashback;
            this.referralCommission = referralCommission;
            this.yieldBoost = yieldBoost;
            this.feeGroupId = fee_group_id;
            this.createdAt = created_at;
            this.updatedAt = updated_at;
            this.lowestProgressiveTradingFee = lowestProgressiveTradingFee;
            this.realProgressiveTradingFee = realProgressiveTradingFee;
        }

        public final double getBaseTradingProgressiveFee() {
            return this.baseTradingProgressiveFee;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final String getFeeGroupId() {
            return this.feeGroupId;
        }

        public final double getLowestProgressiveTradingFee() {
            return this.lowestProgressiveTradingFee;
        }

        public final double getMinimumTokens() {
            return this.minimumTokens;
        }

        public final String getName() {
            return this.name;
        }

        public final double getRealProgressiveTradingFee() {
            return this.realProgressiveTradingFee;
        }

        public final double getReferralCommission() {
            return this.referralCommission;
        }

        public final double getRequiredPower() {
            return this.requiredPower;
        }

        public final String getTierId() {
            return this.tierId;
        }

        public final double getTokenCashback() {
            return this.tokenCashback;
        }

        public final String getUpdatedAt() {
            return this.updatedAt;
        }

        public final double getYieldBoost() {
            return this.yieldBoost;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Tier is final, so only Tier instances pass this check.
            if (!(obj instanceof Tier)) {
                return false;
            }
            Tier tier = (Tier) obj;
            // The constructor already rules out null strings, so these areEqual checks reduce to
            // String.equals.
            if (!Intrinsics.areEqual(this.tierId, tier.tierId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, tier.name)) {
                return false;
            }
            // Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
            // Double.hashCode.
            if (Double.compare(this.requiredPower, tier.requiredPower) != 0) {
                return false;
            }
            if (Double.compare(this.minimumTokens, tier.minimumTokens) != 0) {
                return false;
            }
            if (Double.compare(this.baseTradingProgressiveFee, tier.baseTradingProgressiveFee) != 0) {
                return false;
            }
            if (Double.compare(this.tokenCashback, tier.tokenCashback) != 0) {
                return false;
            }
            if (Double.compare(this.referralCommission, tier.referralCommission) != 0) {
                return false;
            }
            if (Double.compare(this.yieldBoost, tier.yieldBoost) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.feeGroupId, tier.feeGroupId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createdAt, tier.createdAt)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.updatedAt, tier.updatedAt)) {
                return false;
            }
            if (Double.compare(this.lowestProgressiveTradingFee,
                    tier.lowestProgressiveTradingFee) != 0) {
                return false;
            }
            if (Double.compare(this.realProgressiveTradingFee,
                    tier.realProgressiveTradingFee) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds each field in declaration order with multiplier 31, starting from tierId's
            // hash. With two fields a and b the pattern gives a * 31 + b, and each later field
            // multiplies that running result by 31 and adds its own hash. Reordering the terms
            // changes every hash, and the non-null strings need no checks.
            return (((((((((((this.tierId.hashCode() * 31 + this.name.hashCode()) * 31
                    + Double.hashCode(this.requiredPower)) * 31
                    + Double.hashCode(this.minimumTokens)) * 31
                    + Double.hashCode(this.baseTradingProgressiveFee)) * 31
                    + Double.hashCode(this.tokenCashback)) * 31
                    + Double.hashCode(this.referralCommission)) * 31
                    + Double.hashCode(this.yieldBoost)) * 31
                    + this.feeGroupId.hashCode()) * 31
                    + this.createdAt.hashCode()) * 31
                    + this.updatedAt.hashCode()) * 31
                    + Double.hashCode(this.lowestProgressiveTradingFee)) * 31
                    + Double.hashCode(this.realProgressiveTradingFee);
        }

        @Override
        public String toString() {
            // Prints fields under their schema names, such as tier_id and required_power, rather
            // than the Java names.
            return "Tier(tier_id=" + this.tierId + ", name=" + this.name + ", required_power=" + this.requiredPower + ", minimum_tokens=" + this.minimumTokens + ", base_trading_progressive_fee=" + this.baseTradingProgressiveFee + ", token_cashback=" + this.tokenCashback + ", referral_commission=" + this.referralCommission + ", yield_boost=" + this.yieldBoost + ", fee_group_id=" + this.feeGroupId + ", created_at=" + this.createdAt + ", updated_at=" + this.updatedAt + ", lowest_progressive_trading_fee=" + this.lowestProgressiveTradingFee + ", real_progressive_trading_fee=" + this.realProgressiveTradingFee + ")";
        }
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // obj$default is the Kotlin default-argument bridge: mask 1 marks the first optional
        // argument as defaulted, so the false passed is replaced by its default.
        return Adapters.obj$default(TiersAdapter.instance, false, 1, null);
    }

    @Override
    public String document() {
        // The text comes from Companion, so every instance returns the same string.
        return TiersQuery.Companion.toDocument();
    }

    @Override
    public String name() {
        // Operation name, matching the name in the query text.
        return "Tiers";
    }

    @Override
    public String id() {
        return "98e947f4185b17f63af11e1885db9e3cc1a3f06205097892cf9d3492dad52b4f";
    }

    @Override
    public boolean equals(Object other) {
        // Any two TiersQuery instances are equal because the query carries no variables; null or
        // another class gives false.
        return other != null && other.getClass() == TiersQuery.class;
    }

    @Override
    public int hashCode() {
        // All instances share the Kotlin class's hash, consistent with equals.
        return Reflection.getOrCreateKotlinClass(TiersQuery.class).hashCode();
    }

    public static final class Companion {
        public Companion() {}

        public final String toDocument() {
            // Requests exactly the thirteen fields Tier holds, in the same order as its
            // constructor parameters.
            return "query Tiers { tiers { tier_id name required_power minimum_tokens base_trading_progressive_fee token_cashback referral_commission yield_boost fee_group_id created_at updated_at lowest_progressive_trading_fee real_progressive_trading_fee } }";
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
