/*
 * Apollo GraphQL mutation that updates an open margin position's leverage and its optional stop
 * loss, take profit, and start ask and bid prices. An instance holds the variables.
 * serializeVariables hands them to OrderInputAdapter4, document returns the query text from the
 * companion, and adapter builds the response reader. That reader yields a Data holding the updated
 * position id. Data and UpdateOpenMarginPosition are value types whose equals, hashCode and
 * toString are based on their fields.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateOpenPositionMutation implements fp2 {
    /**
     * Stateless holder for the query text, which document() delegates to.
     */
    public static final UpdateOpenPositionCompanion Companion = new UpdateOpenPositionCompanion(null);
    /**
     * Matches the required Int! variable in the query.
     */
    public final int leverage;
    /**
     * Sent as $margin_order_id, which the query binds to the margin_position_id argument.
     */
    public final String margin_order_id;
    /**
     * The four Option fields are non-null holders for the query's nullable Float variables.
     */
    public final Option start_ask_price;
    public final Option start_bid_price;
    public final Option stop_loss;
    public final Option take_profit;

    /**
     * Response root, holding the single update_open_margin_position field, which must be non-null.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateOpenMarginPosition update_open_margin_position;

        public Data(UpdateOpenMarginPosition update_open_margin_position) {
            Intrinsics.checkNotNullParameter(update_open_margin_position, "update_open_margin_position");
            this.update_open_margin_position = update_open_margin_position;
        }

        /**
         * Never null, because the constructor checks it.
         */
        public final UpdateOpenMarginPosition getUpdateOpenMarginPosition() {
            return this.update_open_margin_position;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Two Data objects are equal when their positions are equal, which comes down to
            // comparing position ids.
            if (!(object instanceof Data)) {
                return false;
            }
            Data data = (Data) object;
            if (!Intrinsics.areEqual(this.update_open_margin_position, data.update_open_margin_position)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.update_open_margin_position.hashCode();
        }

        @Override
        public String toString() {
            return "Data(update_open_margin_position=" + this.update_open_margin_position + ")";
        }
    }

    /**
     * The DefaultConstructorMarker constructor only delegates to the no-arg one, which lets the
     * static field pass null.
     */
    public static final class UpdateOpenPositionCompanion {
        public UpdateOpenPositionCompanion() {
        }

        public UpdateOpenPositionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The query declares margin_order_id and leverage as required and the four prices as
         * nullable Float, and it selects only margin_position_id from the result. The variable
         * names written by serializeVariables must match these.
         */
        public final String getDocument() {
            return "mutation UpdateOpenPosition($margin_order_id: String!, $leverage: Int!, $stop_loss: Float, $take_profit: Float, $start_ask_price: Float, $start_bid_price: Float) { update_open_margin_position(margin_position_id: $margin_order_id, leverage: $leverage, stop_loss: $stop_loss, take_profit: $take_profit, start_ask_price: $start_ask_price, start_bid_price: $start_bid_price) { margin_position_id } }";
        }
    }

    /**
     * Result selected by the mutation, holding only the position id read back.
     */
    public static final class UpdateOpenMarginPosition {
        public final String margin_position_id;

        public UpdateOpenMarginPosition(String margin_position_id) {
            Intrinsics.checkNotNullParameter(margin_position_id, "margin_position_id");
            this.margin_position_id = margin_position_id;
        }

        public final String getMarginPositionId() {
            return this.margin_position_id;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UpdateOpenMarginPosition)) {
                return false;
            }
            UpdateOpenMarginPosition updateOpenMarginPosition = (UpdateOpenMarginPosition) object;
            if (!Intrinsics.areEqual(this.margin_position_id, updateOpenMarginPosition.margin_position_id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.margin_position_id.hashCode();
        }

        @Override
        public String toString() {
            // The label uses the GraphQL field name, not the class name.
            return "Update_open_margin_position(margin_position_id=" + this.margin_position_id + ")";
        }
    }

    /**
     * Intrinsics.checkNotNullParameter is applied to the order id and to all four Option price arguments. leverage is a
     * primitive int and gets no check.
     */
    public UpdateOpenPositionMutation(String margin_order_id, int leverage, Option stop_loss, Option take_profit, Option start_ask_price, Option start_bid_price) {
        Intrinsics.checkNotNullParameter(margin_order_id, "margin_order_id");
        Intrinsics.checkNotNullParameter(stop_loss, "stop_loss");
        Intrinsics.checkNotNullParameter(take_profit, "take_profit");
        Intrinsics.checkNotNullParameter(start_ask_price, "start_ask_price");
        Intrinsics.checkNotNullParameter(start_bid_price, "start_bid_price");
        this.margin_order_id = margin_order_id;
        this.leverage = leverage;
        this.stop_loss = stop_loss;
        this.take_profit = take_profit;
        this.start_ask_price = start_ask_price;
        this.start_bid_price = start_bid_price;
    }

    @Override
    public Adapter adapter() {
        // The response is read by UpdateOpenPositionDataAdapter, obtained through Adapters.obj$default.
        return Adapters.obj$default(UpdateOpenPositionDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.getDocument();
    }

    public final int getLeverage() {
        return this.leverage;
    }

    public final String getMargin_order_id() {
        return this.margin_order_id;
    }

    public final Option getStart_ask_price() {
        return this.start_ask_price;
    }

    public final Option getStart_bid_price() {
        return this.start_bid_price;
    }

    public final Option getStop_loss() {
        return this.stop_loss;
    }

    public final Option getTake_profit() {
        return this.take_profit;
    }

    /**
     * Returns a fixed string constant as the operation id.
     */
    @Override
    public String id() {
        return "f56f044c00957645505622a3b712c96898a9ee314d3f6a0806c63ed01f0ab12d";
    }

    /**
     * Matches the operation name in the document text.
     */
    @Override
    public String name() {
        return "UpdateOpenPosition";
    }

    /**
     * Rejects a null writer or null adapters, then lets OrderInputAdapter4 write this instance's
     * fields as the variables.
     */
    @Override
    public void serializeVariables(d12 jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        OrderInputAdapter4.INSTANCE.write(jsonWriter, customScalarAdapters, this);
    }

    /**
     * Compares all six variables. leverage is compared by value, and the rest go through
     * Intrinsics.areEqual, which relies on each Option's equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdateOpenPositionMutation)) {
            return false;
        }
        UpdateOpenPositionMutation updateOpenPositionMutation = (UpdateOpenPositionMutation) object;
        if (!Intrinsics.areEqual(this.margin_order_id, updateOpenPositionMutation.margin_order_id)) {
            return false;
        }
        if (this.leverage != updateOpenPositionMutation.leverage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stop_loss, updateOpenPositionMutation.stop_loss)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.take_profit, updateOpenPositionMutation.take_profit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start_ask_price, updateOpenPositionMutation.start_ask_price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start_bid_price, updateOpenPositionMutation.start_bid_price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-fold in the same order as equals. Example: an order id hash of 1 and a
        // leverage of 2 give 1*31+2 = 33, which is multiplied by 31 before stop_loss is added. The
        // direct hashCode calls need every Option to be non-null, which the constructor enforces.
        return (((((((((this.margin_order_id.hashCode() * 31) + Integer.hashCode(this.leverage)) * 31) + this.stop_loss.hashCode()) * 31) + this.take_profit.hashCode()) * 31) + this.start_ask_price.hashCode()) * 31) + this.start_bid_price.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateOpenPositionMutation(margin_order_id=" + this.margin_order_id + ", leverage=" + this.leverage + ", stop_loss=" + this.stop_loss + ", take_profit=" + this.take_profit + ", start_ask_price=" + this.start_ask_price + ", start_bid_price=" + this.start_bid_price + ")";
    }
}
