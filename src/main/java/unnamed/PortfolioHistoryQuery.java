/*
 * Describes an Apollo GraphQL query that fetches portfolio history for a currency id, an interval
 * and a timestamp. All three variables are checked for null at construction. serializeVariables
 * hands them to PortfolioHistoryVariablesAdapter, and adapter() wraps PortfolioHistoryAdapter to
 * read the response into Data. document(), id() and name() return the query text, a fixed
 * identifier string and the operation name. equals and hashCode cover all three variables, so two
 * requests built with the same values compare equal.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.PortfolioHistoryInterval;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioHistoryQuery implements j24 {

    public static final Companion Companion = new Companion(null);
    public final String currencyId;
    public final PortfolioHistoryInterval interval;
    public final String timestamp;

    public static final class Companion {

        public Companion() {}

        /**
         * portfolio_history is selected with no sub-fields, so GraphQL returns it as a leaf value;
         * Data keeps it as a List.
         */
        public final String getDocument() {
            return "query PortfolioHistory($currency_id: String!, $interval: PortfolioHistoryInterval!, $timestamp: String!) { portfolio_history(currency_id: $currency_id, interval: $interval, timestamp: $timestamp) }";
        }

        /**
         * Overload that takes the Kotlin default-constructor marker and ignores it.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each argument must be non-null; checkNotNullParameter throws a NullPointerException naming
     * the parameter otherwise.
     */
    public PortfolioHistoryQuery(String currency_id, PortfolioHistoryInterval interval, String timestamp) {
        Intrinsics.checkNotNullParameter(currency_id, "currency_id");
        Intrinsics.checkNotNullParameter(interval, "interval");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.currencyId = currency_id;
        this.interval = interval;
        this.timestamp = timestamp;
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        PortfolioHistoryVariablesAdapter.instance.serializeVariables(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public Adapter adapter() {
        // The response adapter is built from PortfolioHistoryAdapter through Adapters.obj$default.
        return Adapters.obj$default(PortfolioHistoryAdapter.instance, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.getDocument();
    }

    public final String getCurrencyId() {
        return this.currencyId;
    }

    public final PortfolioHistoryInterval getInterval() {
        return this.interval;
    }

    @Override
    public String id() {
        // Fixed identifier string for the operation; it stays the same whatever the variable
        // values.
        return "f0d283ea80067b320791b7019c33b5d132ce2fd24a6ca915f51b0a39ae055e58";
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Standard multiply-by-31 combination of the three variables in field order, consistent with
     * equals.
     */
    public int hashCode() {
        return (((this.currencyId.hashCode() * 31) + this.interval.hashCode()) * 31) + this.timestamp.hashCode();
    }

    @Override
    public String name() {
        return "PortfolioHistory";
    }

    public String toString() {
        return "PortfolioHistoryQuery(currency_id=" + this.currencyId + ", interval=" + this.interval + ", timestamp=" + this.timestamp + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortfolioHistoryQuery)) {
            return false;
        }
        PortfolioHistoryQuery query = (PortfolioHistoryQuery) other;
        if (!Intrinsics.areEqual(this.currencyId, query.currencyId)) {
            return false;
        }
        // The interval is compared by reference, while the two strings use Intrinsics.areEqual.
        if (this.interval != query.interval) {
            return false;
        }
        return Intrinsics.areEqual(this.timestamp, query.timestamp);
    }

    /**
     * Parsed response that wraps the portfolio_history list; the list must not be null.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final List portfolioHistory;

        public Data(List portfolio_history) {
            Intrinsics.checkNotNullParameter(portfolio_history, "portfolio_history");
            this.portfolioHistory = portfolio_history;
        }

        public final List getPortfolioHistory() {
            return this.portfolioHistory;
        }

        public int hashCode() {
            return this.portfolioHistory.hashCode();
        }

        public String toString() {
            return "Data(portfolio_history=" + this.portfolioHistory + ")";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            return Intrinsics.areEqual(this.portfolioHistory, data.portfolioHistory);
        }
    }
}
