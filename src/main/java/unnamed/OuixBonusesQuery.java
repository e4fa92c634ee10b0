/*
 * Describes a GraphQL query for Apollo that takes no variables and fetches a list of bonus
 * records. Each record has an id, a minimum index, a fee discount percent, creation and update
 * timestamps, and a fee range. The query text comes from a nested QueryDocument held in a static
 * field, and adapter() supplies the response parser built on OuixBonusesQueryDataAdapter. Data,
 * Ouix_bonuse and FeeRange are value holders whose equals and hashCode cover every field, so
 * parsed results compare by content.
 */
package unnamed;

import java.util.List;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class OuixBonusesQuery implements j24 {

    /**
     * A single shared instance; document() reads the query text through it on every call.
     */
    public static final QueryDocument companion = new QueryDocument();

    public OuixBonusesQuery() {
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    /**
     * Returns OuixBonusesQueryDataAdapter wrapped by Adapters.obj$default; the value it produces
     * is this query's response data.
     */
    @Override
    public ValueAdapter adapter() {
        // Adapter for the response data of this query
        return Adapters.obj$default(OuixBonusesQueryDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return OuixBonusesQuery.companion.text();
    }

    @Override
    public boolean equals(Object other) {
        // The query has no fields, so every instance equals every other. hashCode uses the Kotlin
        // class object, which keeps equal instances hashing alike.
        return other != null && other.getClass() == OuixBonusesQuery.class;
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(OuixBonusesQuery.class).hashCode();
    }

    @Override
    public String id() {
        // A constant identifier for this operation, returned unchanged on every call alongside
        // name() and document().
        return "9d0831fbf5b88fab04c591ed8174987e97495ab84daf097cd17214103b16c7a7";
    }

    @Override
    public String name() {
        return "OuixBonuses";
    }

    public static final class QueryDocument {
        public QueryDocument() {
        }

        public final String text() {
            // The selected fields use the same snake_case names as the constructor parameters of
            // Ouix_bonuse and FeeRange.
            return "query OuixBonuses { ouix_bonuses { ouix_bonus_id min_ouix_idx fee_discount_percent created_at_iso updated_at_iso fee_range { base_trading_fee lowest_trading_fee } } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * The bonus records from the response. The constructor rejects null, which lets hashCode
         * call the list without a check.
         */
        public final List ouixBonuses;

        public Data(List ouix_bonuses) {
            Intrinsics.checkNotNullParameter(ouix_bonuses, "ouix_bonuses");
            this.ouixBonuses = ouix_bonuses;
        }

        public final List getOuixBonuses() {
            return this.ouixBonuses;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Data)) {
                return false;
            } else {
                Data data = (Data) other;
                if (!Intrinsics.areEqual(this.ouixBonuses, data.ouixBonuses)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.ouixBonuses.hashCode();
        }

        @Override
        public String toString() {
            // Printed under the response field name ouix_bonuses rather than the Java field name.
            return "Data(ouix_bonuses=" + this.ouixBonuses + ")";
        }
    }

    public static final class Ouix_bonuse {
        public final String ouixBonusId;
        public final double minOuixIdx;

        public final double feeDiscountPercent;
        public final String createdAtIso;
        public final String updatedAtIso;

        public final FeeRange feeRange;

        /**
         * The four reference arguments are null-checked. The two doubles are primitives and accept
         * any value, including NaN.
         */
        public Ouix_bonuse(String ouix_bonus_id, double min_ouix_idx, double fee_discount_percent, String created_at_iso, String updated_at_iso, FeeRange fee_range) {
            Intrinsics.checkNotNullParameter(ouix_bonus_id, "ouix_bonus_id");
            Intrinsics.checkNotNullParameter(created_at_iso, "created_at_iso");
            Intrinsics.checkNotNullParameter(updated_at_iso, "updated_at_iso");
            Intrinsics.checkNotNullParameter(fee_range, "fee_range");
            this.ouixBonusId = ouix_bonus_id;
            this.minOuixIdx = min_ouix_idx;
            this.feeDiscountPercent = fee_discount_percent;
            this.createdAtIso = created_at_iso;
            this.updatedAtIso = updated_at_iso;
            this.feeRange = fee_range;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final double getFeeDiscountPercent() {
            return this.feeDiscountPercent;
        }

        public final FeeRange getFeeRange() {
            return this.feeRange;
        }

        public final double getMinOuixIdx() {
            return this.minOuixIdx;
        }

        public final String getOuixBonusId() {
            return this.ouixBonusId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Ouix_bonuse)) {
                return false;
            } else {
                Ouix_bonuse bonus = (Ouix_bonuse) other;
                if (!Intrinsics.areEqual(this.ouixBonusId, bonus.ouixBonusId)) {
                    return false;
                } else if (Double.compare(this.minOuixIdx, bonus.minOuixIdx) != 0) {
                    return false;
                } else if (Double.compare(this.feeDiscountPercent, bonus.feeDiscountPercent) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.createdAtIso, bonus.createdAtIso)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.updatedAtIso, bonus.updatedAtIso)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.feeRange, bonus.feeRange)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the same six fields that equals compares, in declaration order with
            // multiplier 31; intermediate results wrap on int overflow.
            return ((((this.ouixBonusId.hashCode() * 31 + Double.hashCode(this.minOuixIdx)) * 31 + Double.hashCode(this.feeDiscountPercent)) * 31 + this.createdAtIso.hashCode()) * 31 + this.updatedAtIso.hashCode()) * 31 + this.feeRange.hashCode();
        }

        @Override
        public String toString() {
            return "Ouix_bonuse(ouix_bonus_id=" + this.ouixBonusId + ", min_ouix_idx=" + this.minOuixIdx + ", fee_discount_percent=" + this.feeDiscountPercent + ", created_at_iso=" + this.createdAtIso + ", updated_at_iso=" + this.updatedAtIso + ", fee_range=" + this.feeRange + ")";
        }

        public final String getUpdatedAtIso() {
            return this.updatedAtIso;
        }
    }

    public static final class FeeRange {
        public final double baseTradingFee;
        public final double lowestTradingFee;

        /**
         * No null checks are needed, since both values are primitive doubles.
         */
        public FeeRange(double base_trading_fee, double lowest_trading_fee) {
            this.baseTradingFee = base_trading_fee;
            this.lowestTradingFee = lowest_trading_fee;
        }

        public final double getBaseTradingFee() {
            return this.baseTradingFee;
        }

        public final double getLowestTradingFee() {
            return this.lowestTradingFee;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FeeRange)) {
                return false;
            } else {
                FeeRange range = (FeeRange) other;
                if (Double.compare(this.baseTradingFee, range.baseTradingFee) != 0) {
                    return false;
                } else if (Double.compare(this.lowestTradingFee, range.lowestTradingFee) != 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: FeeRange(0.0, 0.0) hashes to 0. FeeRange(-0.0, 0.0) hashes to
            // Integer.MIN_VALUE, because Double.hashCode(-0.0) is 0x80000000 and multiplying it by
            // the odd 31 leaves it unchanged modulo 2^32. equals also tells these two apart.
            return Double.hashCode(this.baseTradingFee) * 31 + Double.hashCode(this.lowestTradingFee);
        }

        @Override
        public String toString() {
            // The printed label is Fee_range, not the class name.
            return "Fee_range(base_trading_fee=" + this.baseTradingFee + ", lowest_trading_fee=" + this.lowestTradingFee + ")";
        }
    }

}
