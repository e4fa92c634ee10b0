/*
 * Describes a GraphQL query with no variables that fetches a list of margin balance records. The
 * query text lives in Companion.document(), and id() and name() return fixed constants. adapter()
 * supplies the parser that turns a response into Data, which holds a list of MarginBalanceDetail
 * values. Every instance is interchangeable: equals and hashCode look only at the class, and
 * serializeVariables writes nothing.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MarginBalanceDetailsQuery implements j24 {
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed identifier returned by id(); it is not computed from the document text at runtime.
     */
    private static final String OPERATION_ID = "688a8d17c02947050c26987638d49275fad5a8a5fa177757741aa4ebcaa0e5a7";
    private static final String OPERATION_NAME = "MarginBalanceDetails";

    /**
     * Holds the query text statically so it can be read without an instance; the instance method
     * document() delegates here.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this form only lets the static Companion field be
         * created with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String document() {
            // The selection set names twelve fields, the same twelve that MarginBalanceDetail
            // holds, and declares no variables, so this text and that class must stay in step when
            // either changes.
            return "query MarginBalanceDetails { margin_balance_details { equity free_balance pnl total_pnl currently_used_margin liquidation_left_margin margin_call_left_margin margin_ratio_percentage risk_level unsettled_balance margin_call_level liquidation_level } }";
        }
    }

    /**
     * One record of the response list. Nine values are primitive doubles and cannot be null,
     * margin_ratio_percentage and unsettled_balance are boxed and may be null, and risk_level has
     * no null check.
     */
    public static final class MarginBalanceDetail {
        public final double currently_used_margin;
        public final double equity;
        public final double free_balance;
        public final double liquidation_left_margin;
        public final double liquidation_level;
        public final double margin_call_left_margin;
        public final double margin_call_level;
        /**
         * Nullable, unlike most numeric fields here.
         */
        public final Double margin_ratio_percentage;
        public final double pnl;

        public final String risk_level;
        public final double total_pnl;

        /**
         * Nullable like margin_ratio_percentage.
         */
        public final Double unsettled_balance;

        /**
         * Parameters follow the query's field order, not the field declaration order above.
         */
        public MarginBalanceDetail(double equity, double free_balance, double pnl, double total_pnl, double currently_used_margin, double liquidation_left_margin, double margin_call_left_margin, Double margin_ratio_percentage, String risk_level, Double unsettled_balance, double margin_call_level, double liquidation_level) {
            this.equity = equity;
            this.free_balance = free_balance;
            this.pnl = pnl;
            this.total_pnl = total_pnl;
            this.currently_used_margin = currently_used_margin;
            this.liquidation_left_margin = liquidation_left_margin;
            this.margin_call_left_margin = margin_call_left_margin;
            this.margin_ratio_percentage = margin_ratio_percentage;
            this.risk_level = risk_level;
            this.unsettled_balance = unsettled_balance;
            this.margin_call_level = margin_call_level;
            this.liquidation_level = liquidation_level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MarginBalanceDetail)) {
                return false;
            }
            MarginBalanceDetail marginBalanceDetail = (MarginBalanceDetail) other;
            // Primitive fields use Double.compare, so two NaN values count as equal and 0.0
            // differs from -0.0. Nullable fields go through Intrinsics.areEqual, which treats two
            // nulls as equal.
            return Double.compare(this.equity, marginBalanceDetail.equity) == 0 && Double.compare(this.free_balance, marginBalanceDetail.free_balance) == 0 && Double.compare(this.pnl, marginBalanceDetail.pnl) == 0 && Double.compare(this.total_pnl, marginBalanceDetail.total_pnl) == 0 && Double.compare(this.currently_used_margin, marginBalanceDetail.currently_used_margin) == 0 && Double.compare(this.liquidation_left_margin, marginBalanceDetail.liquidation_left_margin) == 0 && Double.compare(this.margin_call_left_margin, marginBalanceDetail.margin_call_left_margin) == 0 && Intrinsics.areEqual(this.margin_ratio_percentage, marginBalanceDetail.margin_ratio_percentage) && Intrinsics.areEqual(this.risk_level, marginBalanceDetail.risk_level) && Intrinsics.areEqual(this.unsettled_balance, marginBalanceDetail.unsettled_balance) && Double.compare(this.margin_call_level, marginBalanceDetail.margin_call_level) == 0 && Double.compare(this.liquidation_level, marginBalanceDetail.liquidation_level) == 0;
        }

        public final double getCurrently_used_margin() {
            return this.currently_used_margin;
        }

        public final double getEquity() {
            return this.equity;
        }

        public final double getFree_balance() {
            return this.free_balance;
        }

        public final double getLiquidation_left_margin() {
            return this.liquidation_left_margin;
        }

        public final double getLiquidation_level() {
            return this.liquidation_level;
        }

        public final double getMargin_call_left_margin() {
            return this.margin_call_left_margin;
        }

        public final double getMargin_call_level() {
            return this.margin_call_level;
        }

        public final Double getMargin_ratio_percentage() {
            return this.margin_ratio_percentage;
        }

        public final double getPnl() {
            return this.pnl;
        }

        public final String getRisk_level() {
            return this.risk_level;
        }

        public final double getTotal_pnl() {
            return this.total_pnl;
        }

        public final Double getUnsettled_balance() {
            return this.unsettled_balance;
        }

        public int hashCode() {
            // Folds the seven leading doubles in constructor order, multiplying by 31 after each.
            // The nullable fields below add 0 when null, and the last two doubles finish the
            // chain, so the hash agrees with equals field for field.
            int result = ((((((((((((Double.hashCode(this.equity) * 31) + Double.hashCode(this.free_balance)) * 31) + Double.hashCode(this.pnl)) * 31) + Double.hashCode(this.total_pnl)) * 31) + Double.hashCode(this.currently_used_margin)) * 31) + Double.hashCode(this.liquidation_left_margin)) * 31) + Double.hashCode(this.margin_call_left_margin)) * 31;
            Double marginRatio = this.margin_ratio_percentage;
            int withRatio = (result + (marginRatio == null ? 0 : marginRatio.hashCode())) * 31;
            String riskLevel = this.risk_level;
            int withRiskLevel = (withRatio + (riskLevel == null ? 0 : riskLevel.hashCode())) * 31;
            Double unsettledBalance = this.unsettled_balance;
            return ((((withRiskLevel + (unsettledBalance != null ? unsettledBalance.hashCode() : 0)) * 31) + Double.hashCode(this.margin_call_level)) * 31) + Double.hashCode(this.liquidation_level);
        }

        public String toString() {
            // The label reads Margin_balance_detail rather than the class name.
            return "Margin_balance_detail(equity=" + this.equity + ", free_balance=" + this.free_balance + ", pnl=" + this.pnl + ", total_pnl=" + this.total_pnl + ", currently_used_margin=" + this.currently_used_margin + ", liquidation_left_margin=" + this.liquidation_left_margin + ", margin_call_left_margin=" + this.margin_call_left_margin + ", margin_ratio_percentage=" + this.margin_ratio_percentage + ", risk_level=" + this.risk_level + ", unsettled_balance=" + this.unsettled_balance + ", margin_call_level=" + this.margin_call_level + ", liquidation_level=" + this.liquidation_level + ")";
        }
    }

    /**
     * Root of a parsed response. The constructor throws on a null list, and equality and hashing
     * delegate to that list, so element order matters.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        public final List<MarginBalanceDetail> margin_balance_details;

        public Data(List<MarginBalanceDetail> list) {
            Intrinsics.checkNotNullParameter(list, "margin_balance_details");
            this.margin_balance_details = list;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.margin_balance_details, ((Data) other).margin_balance_details);
        }

        public final List<MarginBalanceDetail> getMargin_balance_details() {
            return this.margin_balance_details;
        }

        public int hashCode() {
            return this.margin_balance_details.hashCode();
        }

        public String toString() {
            return "Data(margin_balance_details=" + this.margin_balance_details + ")";
        }
    }

    public MarginBalanceDetailsQuery() {
    }

    /**
     * Compares classes only, since the query has no variables; any two instances are equal.
     */
    public boolean equals(Object other) {
        return other != null && other.getClass() == MarginBalanceDetailsQuery.class;
    }

    public int hashCode() {
        // Same value for every instance, matching equals.
        return Reflection.getOrCreateKotlinClass(MarginBalanceDetailsQuery.class).hashCode();
    }

    @Override
    public Adapter adapter() {
        // Wraps the shared MarginBalanceDetailsAdapter instance with Adapters.obj$default; the
        // literal 1 and null are the default-argument mask and marker of Kotlin's generated call
        // form.
        return Adapters.obj$default(MarginBalanceDetailsAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.document();
    }

    @Override
    public String id() {
        return OPERATION_ID;
    }

    @Override
    public String name() {
        return OPERATION_NAME;
    }

    /**
     * Only null checks run: the document declares no variables, so nothing is written to the
     * writer.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }
}
