/*
 * Describes a GraphQL subscription for one instrument's margin order book, with the instrument id
 * as its only variable. document() returns the subscription text, serializeVariables hands this
 * operation to InstrumentIdInputAdapter to write the variable, and adapter() wraps
 * MarginOrderbookAdapter for reading each update. An update is a Data holding a MarginOrderbook
 * with instrument id, timestamp string and buy and sell lists, while Buy and Sell are
 * quantity-price pairs. Required fields are checked non-null at construction, and every type
 * compares and hashes by value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderbookSubscription2 implements PortfolioHistoryOperation {
    public static final Companion companion = new Companion(null);
    /**
     * The only variable and the sole input to equals and hashCode, so two subscriptions for the
     * same instrument compare equal.
     */
    public final String instrumentId;

    public static final class Buy {
        public final double quantity;
        public final double price;

        public Buy(double quantity, double price) {
            this.quantity = quantity;
            this.price = price;
        }

        public final double getPrice() {
            return this.price;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        @Override
        public int hashCode() {
            // Combines the Double hashes of quantity and price with multiplier 31, consistent with
            // the Double.compare test in equals.
            return Double.hashCode(this.quantity) * 31 + Double.hashCode(this.price);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Buy)) {
                return false;
            }
            Buy buy = (Buy) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==;
            // quantity is checked first, then price.
            return Double.compare(this.quantity, buy.quantity) != 0 ? false : Double.compare(this.price, buy.price) == 0;
        }

        @Override
        public String toString() {
            return "Buy(quantity=" + this.quantity + ", price=" + this.price + ")";

        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Required; the constructor throws on null, so hashCode can call it without a guard.
         */
        public final MarginOrderbook margin_orderbook;

        public Data(MarginOrderbook marginOrderbook) {
            Intrinsics.checkNotNullParameter(marginOrderbook, "margin_orderbook");
            this.margin_orderbook = marginOrderbook;
        }

        public final MarginOrderbook getMarginOrderbook() {
            return this.margin_orderbook;
        }

        @Override
        public int hashCode() {
            MarginOrderbook marginOrderbook = this.margin_orderbook;
            return marginOrderbook.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            return Intrinsics.areEqual(this.margin_orderbook, data.margin_orderbook);
        }

        @Override
        public String toString() {
            return "Data(margin_orderbook=" + this.margin_orderbook + ")";

        }
    }

    /**
     * One order book snapshot; all four fields are required and checked in the constructor.
     */
    public static final class MarginOrderbook {
        public final String instrumentId;
        public final String ts;
        public final List buy;
        public final List sell;

        public MarginOrderbook(String instrumentId, String ts, List buy, List sell) {
            Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
            Intrinsics.checkNotNullParameter(ts, "ts");
            Intrinsics.checkNotNullParameter(buy, "buy");
            Intrinsics.checkNotNullParameter(sell, "sell");
            this.instrumentId = instrumentId;
            this.ts = ts;
            this.buy = buy;
            this.sell = sell;
        }

        public final List getBuy() {
            return this.buy;
        }

        public final String getInstrumentId() {
            return this.instrumentId;
        }

        public final List getSell() {
            return this.sell;
        }

        public final String getTs() {
            return this.ts;
        }

        @Override
        public int hashCode() {
            int result = this.instrumentId.hashCode();
            // Computes ((id * 31 + ts) * 31 + buy) * 31 + sell with no null guards, relying on the
            // constructor checks.
            return ((result * 31 + this.ts.hashCode()) * 31 + this.buy.hashCode()) * 31 + this.sell.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MarginOrderbook)) {
                return false;
            }
            MarginOrderbook other = (MarginOrderbook) obj;
            if (!Intrinsics.areEqual(this.instrumentId, other.instrumentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ts, other.ts)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buy, other.buy)) {
                return false;
            }
            return Intrinsics.areEqual(this.sell, other.sell);
        }

        @Override
        public String toString() {
            // The label uses the query's snake-case field names rather than the Java ones.
            return "Margin_orderbook(instrument_id="
                    + this.instrumentId
                    + ", ts="
                    + this.ts
                    + ", buy="
                    + this.buy
                    + ", sell="
                    + this.sell
                    + ")";
        }
    }

    /**
     * Same shape and comparison rules as Buy; a Buy never equals a Sell because each equals checks
     * its own type.
     */
    public static final class Sell {
        public final double quantity;
        public final double price;

        public Sell(double quantity, double price) {
            this.quantity = quantity;
            this.price = price;
        }

        public final double getPrice() {
            return this.price;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.quantity) * 31 + Double.hashCode(this.price);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Sell)) {
                return false;
            }
            Sell sell = (Sell) obj;
            return Double.compare(this.quantity, sell.quantity) != 0 ? false : Double.compare(this.price, sell.price) == 0;
        }

        @Override
        public String toString() {
            return "Sell(quantity=" + this.quantity + ", price=" + this.price + ")";

        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final String queryString() {
            // The variable is declared String!, matching the non-null check in the constructor.
            return "subscription Orderbook($instrument_id: String!) { margin_orderbook(instrument_id: $instrument_id) { instrument_id ts buy { quantity price } sell { quantity price } } }";
        }
    }

    public OrderbookSubscription2(String instrument_id) {
        // A null id is rejected here, before the field used by equals, hashCode and
        // serializeVariables is set.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        this.instrumentId = instrument_id;
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps the order book adapter as an object adapter, leaving its remaining option at the
        // default.
        return Adapters.obj$default(MarginOrderbookAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String id() {
        return "b757c8331ca8a00559b20e29db5e1690231700c419a7ff7ce7041a180c134ce2";
    }

    @Override
    public int hashCode() {
        return this.instrumentId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderbookSubscription2)) {
            return false;
        }
        OrderbookSubscription2 orderbookSubscription2 = (OrderbookSubscription2) obj;
        return Intrinsics.areEqual(this.instrumentId, orderbookSubscription2.instrumentId);
    }

    @Override
    public String toString() {
        // The label reads OrderbookSubscription rather than the class name.
        return "OrderbookSubscription(instrument_id=" + this.instrumentId + ")";

    }

    @Override
    public String name() {
        // Matches the operation name in the subscription text.
        return "Orderbook";
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter,
                                   CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Passes the whole operation, not just the id string, to the input adapter.
        InstrumentIdInputAdapter.INSTANCE.writeValue(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public String document() {
        return companion.queryString();
    }
}
