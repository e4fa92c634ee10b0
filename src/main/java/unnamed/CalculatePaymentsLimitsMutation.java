/*
 * Describes one GraphQL mutation for the Apollo client. An instance holds three required
 * variables, document() supplies the query text from Companion, serializeVariables hands the
 * instance to CurrencyParamsAdapter to write those variables, and adapter() returns the adapter
 * for the reply. The reply is modelled as Data holding CalculatePaymentsLimits, whose required
 * Payments and nullable Aggregated each hold a daily, weekly and monthly triple of limit, filled
 * and remaining. Every nested type is an immutable value type with field-by-field equals and
 * hashCode, so two replies carrying the same numbers compare equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.PaymentType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalculatePaymentsLimitsMutation implements fp2 {

    /**
     * Single shared instance through which document() reads the query text.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Sent as $currencyId and bound to the currency_id argument of calculate_payments_limits in
     * the query.
     */
    public final String currencyId;

    /**
     * Sent as $notionCurrency and bound to the notion_currency argument.
     */
    public final String notionCurrency;

    /**
     * Sent as $type and bound to the type argument, which the query declares as a required
     * PaymentType.
     */
    public final PaymentType type;

    /**
     * Aggregated block of the reply. Unlike the figures inside each period, its three periods are
     * required, and the constructor throws on a null one before any field is assigned.
     */
    public static final class Aggregated {

        public final DailyLimitAlt daily;

        public final MonthlyLimitAlt monthly;

        public final WeeklyLimitAlt weekly;

        public Aggregated(DailyLimitAlt daily, WeeklyLimitAlt weekly, MonthlyLimitAlt monthly) {
            Intrinsics.checkNotNullParameter(daily, "daily");
            Intrinsics.checkNotNullParameter(weekly, "weekly");
            Intrinsics.checkNotNullParameter(monthly, "monthly");
            this.daily = daily;
            this.weekly = weekly;
            this.monthly = monthly;
        }

        /**
         * Intrinsics.areEqual compares each field without failing on null. The instanceof test
         * makes null and objects of other classes unequal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Aggregated)) {
                return false;
            }
            Aggregated aggregated = (Aggregated) obj;
            return Intrinsics.areEqual(this.daily, aggregated.daily) && Intrinsics.areEqual(this.weekly, aggregated.weekly) && Intrinsics.areEqual(this.monthly, aggregated.monthly);
        }

        public final DailyLimitAlt getDaily() {
            return this.daily;
        }

        public final MonthlyLimitAlt getMonthly() {
            return this.monthly;
        }

        public final WeeklyLimitAlt getWeekly() {
            return this.weekly;
        }

        /**
         * The fields can never be null after construction, so no null checks are needed. With
         * hashes 1 for daily, 2 for weekly and 3 for monthly, the result is (1*31+2)*31+3 = 1026.
         */
        public int hashCode() {
            return (((this.daily.hashCode() * 31) + this.weekly.hashCode()) * 31) + this.monthly.hashCode();
        }

        public String toString() {
            return "Aggregated(daily=" + this.daily + ", weekly=" + this.weekly + ", monthly=" + this.monthly + ')';
        }
    }

    /**
     * Payload of the calculate_payments_limits field. payments is checked and required, but
     * aggregated is not checked, so it may be null.
     */
    public static final class CalculatePaymentsLimits {

        public final Aggregated aggregated;

        public final Payments payments;

        public CalculatePaymentsLimits(Payments payments, Aggregated aggregated) {
            Intrinsics.checkNotNullParameter(payments, "payments");
            this.payments = payments;
            this.aggregated = aggregated;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CalculatePaymentsLimits)) {
                return false;
            }
            CalculatePaymentsLimits calculatePaymentsLimits = (CalculatePaymentsLimits) obj;
            return Intrinsics.areEqual(this.payments, calculatePaymentsLimits.payments) && Intrinsics.areEqual(this.aggregated, calculatePaymentsLimits.aggregated);
        }

        public final Aggregated getAggregated() {
            return this.aggregated;
        }

        public final Payments getPayments() {
            return this.payments;
        }

        /**
         * A null aggregated adds 0, so with a payments hash of 5 the result is 5*31 = 155.
         */
        public int hashCode() {
            int hashCode = this.payments.hashCode() * 31;
            Aggregated aggregated = this.aggregated;
            return hashCode + (aggregated == null ? 0 : aggregated.hashCode());
        }

        public String toString() {
            // The label spells the GraphQL field name rather than the class name.
            return "Calculate_payments_limits(payments=" + this.payments + ", aggregated=" + this.aggregated + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Kotlin's default-constructor form. The marker is ignored and the plain constructor runs.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Mutation text declaring the three required variables. It selects limit, filled and
         * remaining for daily, weekly and monthly under both payments and aggregated, which is why
         * the reply types come in two parallel sets.
         */
        public final String getQuery() {
            return "mutation CalculatePaymentsLimits($currencyId: String!, $notionCurrency: String!, $type: PaymentType!) { calculate_payments_limits(currency_id: $currencyId, notion_currency: $notionCurrency, type: $type) { payments { daily { limit filled remaining } weekly { limit filled remaining } monthly { limit filled remaining } } aggregated { daily { limit filled remaining } weekly { limit filled remaining } monthly { limit filled remaining } } } }";
        }
    }

    /**
     * One period of the payments block. Each figure is a nullable Double with no check, so a
     * missing figure stays null instead of failing construction.
     */
    public static final class DailyLimit {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public DailyLimit(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DailyLimit)) {
                return false;
            }
            DailyLimit dailyLimit = (DailyLimit) obj;
            // Two nulls in the same position count as equal here.
            return Intrinsics.areEqual(this.limit, dailyLimit.limit) && Intrinsics.areEqual(this.filled, dailyLimit.filled) && Intrinsics.areEqual(this.remaining, dailyLimit.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        /**
         * Null figures add 0. With all three null the hash is 0; with only remaining set, the hash
         * equals remaining's own hash.
         */
        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            return "Daily(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * Same shape as DailyLimit but used under Aggregated. Because equals tests for its own class,
     * a DailyLimitAlt never equals a DailyLimit holding the same numbers.
     */
    public static final class DailyLimitAlt {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public DailyLimitAlt(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DailyLimitAlt)) {
                return false;
            }
            DailyLimitAlt dailyLimitAlt = (DailyLimitAlt) obj;
            return Intrinsics.areEqual(this.limit, dailyLimitAlt.limit) && Intrinsics.areEqual(this.filled, dailyLimitAlt.filled) && Intrinsics.areEqual(this.remaining, dailyLimitAlt.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            // The label Daily1 tells it apart from DailyLimit's Daily in printed output.
            return "Daily1(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * Root of the reply, implementing Apollo's Mutation.Data. Its one field is required and
     * checked before assignment.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {

        public final CalculatePaymentsLimits calculate_payments_limits;

        public Data(CalculatePaymentsLimits calculate_payments_limits) {
            Intrinsics.checkNotNullParameter(calculate_payments_limits, "calculate_payments_limits");
            this.calculate_payments_limits = calculate_payments_limits;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another Data whose payload compares equal, which in turn compares
            // every nested period.
            return (obj instanceof Data) && Intrinsics.areEqual(this.calculate_payments_limits, ((Data) obj).calculate_payments_limits);
        }

        public final CalculatePaymentsLimits getCalculate_payments_limits() {
            return this.calculate_payments_limits;
        }

        public int hashCode() {
            // The field is never null after construction, so its hash is used directly.
            return this.calculate_payments_limits.hashCode();
        }

        public String toString() {
            return "Data(calculate_payments_limits=" + this.calculate_payments_limits + ')';
        }
    }

    /**
     * Monthly period of the payments block; the same nullable-figure rules apply as in DailyLimit.
     */
    public static final class MonthlyLimit {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public MonthlyLimit(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MonthlyLimit)) {
                return false;
            }
            MonthlyLimit monthlyLimit = (MonthlyLimit) obj;
            return Intrinsics.areEqual(this.limit, monthlyLimit.limit) && Intrinsics.areEqual(this.filled, monthlyLimit.filled) && Intrinsics.areEqual(this.remaining, monthlyLimit.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            return "Monthly(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * Monthly period of the aggregated block. Its class test in equals keeps it distinct from
     * MonthlyLimit.
     */
    public static final class MonthlyLimitAlt {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public MonthlyLimitAlt(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MonthlyLimitAlt)) {
                return false;
            }
            MonthlyLimitAlt monthlyLimitAlt = (MonthlyLimitAlt) obj;
            return Intrinsics.areEqual(this.limit, monthlyLimitAlt.limit) && Intrinsics.areEqual(this.filled, monthlyLimitAlt.filled) && Intrinsics.areEqual(this.remaining, monthlyLimitAlt.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            return "Monthly1(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * Payments block of the reply. All three periods are required and checked before any is
     * assigned.
     */
    public static final class Payments {

        public final DailyLimit daily;

        public final MonthlyLimit monthly;

        public final WeeklyLimit weekly;

        public Payments(DailyLimit daily, WeeklyLimit weekly, MonthlyLimit monthly) {
            Intrinsics.checkNotNullParameter(daily, "daily");
            Intrinsics.checkNotNullParameter(weekly, "weekly");
            Intrinsics.checkNotNullParameter(monthly, "monthly");
            this.daily = daily;
            this.weekly = weekly;
            this.monthly = monthly;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Payments)) {
                return false;
            }
            Payments payments = (Payments) obj;
            return Intrinsics.areEqual(this.daily, payments.daily) && Intrinsics.areEqual(this.weekly, payments.weekly) && Intrinsics.areEqual(this.monthly, payments.monthly);
        }

        public final DailyLimit getDaily() {
            return this.daily;
        }

        public final MonthlyLimit getMonthly() {
            return this.monthly;
        }

        public final WeeklyLimit getWeekly() {
            return this.weekly;
        }

        /**
         * Same combination as in Aggregated; no null checks are needed because all three periods
         * are required.
         */
        public int hashCode() {
            return (((this.daily.hashCode() * 31) + this.weekly.hashCode()) * 31) + this.monthly.hashCode();
        }

        public String toString() {
            return "Payments(daily=" + this.daily + ", weekly=" + this.weekly + ", monthly=" + this.monthly + ')';
        }
    }

    /**
     * Weekly period of the payments block; any of its figures may be null.
     */
    public static final class WeeklyLimit {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public WeeklyLimit(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WeeklyLimit)) {
                return false;
            }
            WeeklyLimit weeklyLimit = (WeeklyLimit) obj;
            return Intrinsics.areEqual(this.limit, weeklyLimit.limit) && Intrinsics.areEqual(this.filled, weeklyLimit.filled) && Intrinsics.areEqual(this.remaining, weeklyLimit.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            return "Weekly(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * Weekly period of the aggregated block, printed with the label Weekly1.
     */
    public static final class WeeklyLimitAlt {

        public final Double filled;

        public final Double limit;

        public final Double remaining;

        public WeeklyLimitAlt(Double limit, Double filled, Double remaining) {
            this.limit = limit;
            this.filled = filled;
            this.remaining = remaining;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WeeklyLimitAlt)) {
                return false;
            }
            WeeklyLimitAlt weeklyLimitAlt = (WeeklyLimitAlt) obj;
            return Intrinsics.areEqual(this.limit, weeklyLimitAlt.limit) && Intrinsics.areEqual(this.filled, weeklyLimitAlt.filled) && Intrinsics.areEqual(this.remaining, weeklyLimitAlt.remaining);
        }

        public final Double getFilled() {
            return this.filled;
        }

        public final Double getLimit() {
            return this.limit;
        }

        public final Double getRemaining() {
            return this.remaining;
        }

        public int hashCode() {
            Double limit = this.limit;
            int hashCode = (limit == null ? 0 : limit.hashCode()) * 31;
            Double filled = this.filled;
            int hashCode2 = (hashCode + (filled == null ? 0 : filled.hashCode())) * 31;
            Double remaining = this.remaining;
            return hashCode2 + (remaining != null ? remaining.hashCode() : 0);
        }

        public String toString() {
            return "Weekly1(limit=" + this.limit + ", filled=" + this.filled + ", remaining=" + this.remaining + ')';
        }
    }

    /**
     * All three variables are required, matching the non-null declarations in the query. A null
     * argument throws before any field is set.
     */
    public CalculatePaymentsLimitsMutation(String currencyId, String notionCurrency, PaymentType type) {
        Intrinsics.checkNotNullParameter(currencyId, "currencyId");
        Intrinsics.checkNotNullParameter(notionCurrency, "notionCurrency");
        Intrinsics.checkNotNullParameter(type, "type");
        this.currencyId = currencyId;
        this.notionCurrency = notionCurrency;
        this.type = type;
    }

    /**
     * Reply adapter: CalculatePaymentsLimitsResponseAdapter wrapped by Adapters.obj, called
     * through its generated default-argument bridge.
     */
    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(CalculatePaymentsLimitsResponseAdapter.INSTANCE, false, 1, null);
    }

    /**
     * Returns the Companion's constant text, the same for every instance. The variable values
     * travel separately through serializeVariables.
     */
    @Override
    public String document() {
        return Companion.getQuery();
    }

    /**
     * The strings compare by value and the type by reference with ==, so two mutations built with
     * the same arguments are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculatePaymentsLimitsMutation)) {
            return false;
        }
        CalculatePaymentsLimitsMutation calculatePaymentsLimitsMutation = (CalculatePaymentsLimitsMutation) obj;
        return Intrinsics.areEqual(this.currencyId, calculatePaymentsLimitsMutation.currencyId) && Intrinsics.areEqual(this.notionCurrency, calculatePaymentsLimitsMutation.notionCurrency) && this.type == calculatePaymentsLimitsMutation.type;
    }

    public final String getCurrencyId() {
        return this.currencyId;
    }

    public final String getNotionCurrency() {
        return this.notionCurrency;
    }

    public final PaymentType getType() {
        return this.type;
    }

    public int hashCode() {
        // All three fields are non-null, so they combine directly with the 31 multiplier, staying
        // consistent with equals.
        return (((this.currencyId.hashCode() * 31) + this.notionCurrency.hashCode()) * 31) + this.type.hashCode();
    }

    /**
     * Fixed operation identifier, the same for every instance whatever its variables.
     */
    @Override
    public String id() {
        return "c4d94b5ea3ca53f5943e54dd1768f0d3a7832f03ee475b8b9cc558e2f558f502";
    }

    /**
     * Matches the operation name declared in the query text.
     */
    @Override
    public String name() {
        return "CalculatePaymentsLimits";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Passes this whole instance so CurrencyParamsAdapter can write the variables into the
        // JSON writer.
        CurrencyParamsAdapter.INSTANCE.writeValue(writer, customScalarAdapters, this);
    }

    /**
     * Lists the three variables for debugging output.
     */
    public String toString() {
        return "CalculatePaymentsLimitsMutation(currencyId=" + this.currencyId + ", notionCurrency=" + this.notionCurrency + ", type=" + this.type + ')';
    }
}
