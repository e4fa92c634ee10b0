/*
 * Describes the GraphQL query EstimateMarginOrder, which requests the
 * estimate_margin_user_position field for an instrument, side, leverage, quantity and optional
 * limit price. The query object carries those five values. serializeVariables hands the object to
 * EstimateMarginOrderVariablesAdapter to write them, document() and id() supply the query text and
 * a constant identifier, and adapter() supplies the reader for the reply. The reply is modelled as
 * Data, which holds one EstimateMarginUserPosition with sizes, fees, margins, a list of
 * FeesBreakdown entries and an optional data string. All these classes have final fields, and
 * their equals and hashCode compare every field.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EstimateMarginOrderQuery implements j24 {
    /**
     * Shared Companion instance, created through the overload that takes a
     * DefaultConstructorMarker; null is passed because that overload ignores its argument.
     */
    public static final Companion Companion = new Companion(null);
    public final String instrument_id;
    public final MarginPositionSide side;
    public final int leverage;
    public final double quantity;
    /**
     * Wrapped in Option because $limit_price is the one variable the document declares without !,
     * so it may be left out; the other four are required.
     */
    public final Option limit_price;

    public EstimateMarginOrderQuery(String instrument_id, MarginPositionSide side, int leverage, double quantity,
                                    Option limit_price) {
        // Only the reference-typed arguments are checked, since leverage and quantity are
        // primitives; a null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(limit_price, "limit_price");
        this.instrument_id = instrument_id;
        this.side = side;
        this.leverage = leverage;
        this.quantity = quantity;
        this.limit_price = limit_price;
    }

    public final String getInstrument_id() {
        return this.instrument_id;
    }

    public final MarginPositionSide getSide() {
        return this.side;
    }

    public final int getLeverage() {
        return this.leverage;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final Option getLimitPrice() {
        return this.limit_price;
    }

    @Override
    public Adapter adapter() {
        // Builds the reader for the response by wrapping
        // EstimateMarginUserPositionAdapter.INSTANCE through Adapters.obj$default, the
        // Kotlin-generated entry point for obj that fills in its default arguments.
        return Adapters.obj$default(EstimateMarginUserPositionAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public void serializeVariables(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the five variables is delegated to the adapter, with this object passed in so it
        // can read the public fields.
        EstimateMarginOrderVariablesAdapter.INSTANCE.serializeVariables(writer, customScalarAdapters, this);
    }

    @Override
    public String document() {
        // The query text lives on Companion, so every instance returns the same string whatever
        // its variables.
        return Companion.getDocument();
    }

    @Override
    public String id() {
        // Constant identifier returned for every instance; it does not vary with the variables.
        return "db1dcf20a6d42083045f03d07ad0db9cffb9e098ca16981cae57633452756e72";
    }

    @Override
    public String name() {
        // Must stay equal to the operation name written in the document text, EstimateMarginOrder.
        return "EstimateMarginOrder";
    }

    @Override
    public String toString() {
        return "EstimateMarginOrderQuery(instrument_id=" + this.instrument_id + ", side=" + this.side + ", leverage=" + this.leverage + ", quantity=" + this.quantity + ", limit_price=" + this.limit_price + ")";
    }

    @Override
    public int hashCode() {
        // Folds the five fields with the multiplier 31 in declaration order. Double.hashCode pairs
        // with the Double.compare used in equals, so objects that are equal also hash alike.
        return (((this.instrument_id.hashCode() * 31 + this.side.hashCode()) * 31 + Integer.hashCode(this.leverage)) * 31 + Double.hashCode(this.quantity)) * 31 + this.limit_price.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise only another EstimateMarginOrderQuery whose
        // fields all match is equal.
        if (this != other) {
            if (other instanceof EstimateMarginOrderQuery) {
                EstimateMarginOrderQuery query = (EstimateMarginOrderQuery) other;
                // Double.compare rather than == on quantity makes NaN equal to NaN and 0.0 differ
                // from -0.0, which is consistent with Double.hashCode. side is compared by
                // reference.
                if (Intrinsics.areEqual(this.instrument_id, query.instrument_id) && this.side == query.side && this.leverage == query.leverage && Double.compare(this.quantity, query.quantity) == 0 && Intrinsics.areEqual(this.limit_price, query.limit_price)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Takes a marker argument it never uses and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getDocument() {
            // The selection set lists ten fields in the same order as the
            // EstimateMarginUserPosition constructor parameters, with fee, value and source nested
            // under fees_breakdown to match FeesBreakdown, so changing one side means changing the
            // other.
            return "query EstimateMarginOrder($instrument_id: String!, $side: MarginPositionSide!, $leverage: Int!, $quantity: Float!, $limit_price: Float) { estimate_margin_user_position(instrument_id: $instrument_id, side: $side, leverage: $leverage, quantity: $quantity, limit_price: $limit_price) { min_position_size max_position_size max_position_size_base min_position_size_base fee order_value order_required_margin order_available_margin fees_breakdown { fee value source } data } }";
        }

    }

    /**
     * Root of the response, holding the single field the query selects; the constructor rejects
     * null, so a reply without that field cannot be built.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final EstimateMarginUserPosition estimate_margin_user_position;


        public Data(EstimateMarginUserPosition estimate_margin_user_position) {
            Intrinsics.checkNotNullParameter(estimate_margin_user_position, "estimate_margin_user_position");
            this.estimate_margin_user_position = estimate_margin_user_position;
        }

        public final EstimateMarginUserPosition getEstimateMarginUserPosition() {
            return this.estimate_margin_user_position;
        }

        @Override
        public String toString() {
            return "Data(estimate_margin_user_position=" + this.estimate_margin_user_position + ")";
        }

        @Override
        public int hashCode() {
            // Hash of the wrapped position alone, matching equals, which compares only that field.
            return this.estimate_margin_user_position.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EstimateMarginOrderQuery.Data) {
                    EstimateMarginOrderQuery.Data data = (EstimateMarginOrderQuery.Data) other;
                    if (Intrinsics.areEqual(this.estimate_margin_user_position, data.estimate_margin_user_position)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Result of the estimate: eight double amounts, the fees_breakdown list and a data string that
     * may be null.
     */
    public static final class EstimateMarginUserPosition{
        public final double min_position_size;

        public final double max_position_size;

        public final double max_position_size_base;

        public final double min_position_size_base;

        public final double fee;

        public final double order_value;

        public final double order_required_margin;

        public final double order_available_margin;

        public final List<FeesBreakdown> fees_breakdown;

        /**
         * The one reference field not null-checked in the constructor, so it may be null; equals
         * uses Intrinsics.areEqual, and hashCode maps null to 0.
         */
        public final String data;

        public EstimateMarginUserPosition(double min_position_size, double max_position_size, double max_position_size_base,
                                          double min_position_size_base, double fee, double order_value,
                                          double order_required_margin, double order_available_margin,
                                          List<FeesBreakdown> fees_breakdown, String data) {
            // Only fees_breakdown is checked, because the eight amounts are primitives and data is
            // allowed to be null.
            Intrinsics.checkNotNullParameter(fees_breakdown, "fees_breakdown");

            this.min_position_size = min_position_size;
            this.max_position_size = max_position_size;
            this.max_position_size_base = max_position_size_base;
            this.min_position_size_base = min_position_size_base;
            this.fee = fee;
            this.order_value = order_value;
            this.order_required_margin = order_required_margin;
            this.order_available_margin = order_available_margin;
            this.fees_breakdown = fees_breakdown;
            this.data = data;


        }

        public final double getMinPositionSize() {
            return this.min_position_size;
        }
        public final double getMaxPositionSize() {
            return this.max_position_size;
        }
        public final double getMaxPositionSizeBase() {
            return this.max_position_size_base;
        }
        public final double getMinPositionSizeBase() {
            return this.min_position_size_base;
        }
        public final double getFee() {
            return this.fee;
        }
        public final double getOrderValue() {
            return this.order_value;
        }
        public final double getOrderRequiredMargin() {
            return this.order_required_margin;
        }
        public final double getOrderAvailableMargin() {
            return this.order_available_margin;
        }
        public final List<FeesBreakdown> getFeesBreakdown() {
            return this.fees_breakdown;
        }
        public final String getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Estimate_margin_user_position(min_position_size=" + this.min_position_size + ", max_position_size=" + this.max_position_size + ", max_position_size_base=" + this.max_position_size_base + ", min_position_size_base=" + this.min_position_size_base + ", fee=" + this.fee + ", order_value=" + this.order_value + ", order_required_margin=" + this.order_required_margin + ", order_available_margin=" + this.order_available_margin + ", fees_breakdown=" + this.fees_breakdown + ", data=" + this.data + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EstimateMarginUserPosition) {
                    EstimateMarginUserPosition position = (EstimateMarginUserPosition) other;
                    // Each double goes through Double.compare, so NaN values match and signed
                    // zeros differ, keeping equals consistent with the Double.hashCode terms in
                    // hashCode.
                    if (Double.compare(this.min_position_size, position.min_position_size) == 0 && Double.compare(this.max_position_size, position.max_position_size) == 0 && Double.compare(this.max_position_size_base, position.max_position_size_base) == 0 && Double.compare(this.min_position_size_base, position.min_position_size_base) == 0 && Double.compare(this.fee, position.fee) == 0 && Double.compare(this.order_value, position.order_value) == 0 && Double.compare(this.order_required_margin, position.order_required_margin) == 0 && Double.compare(this.order_available_margin, position.order_available_margin) == 0 && Intrinsics.areEqual(this.fees_breakdown, position.fees_breakdown) && Intrinsics.areEqual(this.data, position.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Starts with the first double's hash, then for each following field multiplies by 31
            // and adds that field's hash, in declaration order.
            int result = Double.hashCode(this.min_position_size);
            result = result * 31 + Double.hashCode(this.max_position_size);
            result = result * 31 + Double.hashCode(this.max_position_size_base);
            result = result * 31 + Double.hashCode(this.min_position_size_base);
            result = result * 31 + Double.hashCode(this.fee);
            result = result * 31 + Double.hashCode(this.order_value);
            result = result * 31 + Double.hashCode(this.order_required_margin);
            result = result * 31 + Double.hashCode(this.order_available_margin);
            result = result * 31 + this.fees_breakdown.hashCode();
            String data = this.data;
            int dataHash;
            // Null data adds 0 instead of calling hashCode on null; for example, a position whose
            // data is null ends with result * 31 + 0.
            if (data == null) {
                dataHash = 0;
            } else {
                dataHash = data.hashCode();
            }

            return result * 31 + dataHash;
        }
    }

    /**
     * One fees_breakdown entry: a numeric fee plus value and source strings, both rejected as null
     * by the constructor.
     */
    public static final class FeesBreakdown{
        public final double fee;
        public final String value;
        public final String source;

        public FeesBreakdown(double fee, String value, String source) {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(source, "source");
            this.fee = fee;
            this.value = value;
            this.source = source;
        }

        public final double getFee() {
            return fee;
        }

        public final String getSource() {
            return this.source;
        }

        public final String getValue() {
            return this.value;
        }


        @Override
        public String toString() {
            return "Fees_breakdown(fee=" + fee + ", value=" + value + ", source=" + source + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EstimateMarginOrderQuery.FeesBreakdown) {
                    FeesBreakdown breakdown = (FeesBreakdown) other;
                    if (Double.compare(this.fee, breakdown.fee) == 0 && Intrinsics.areEqual(this.value, breakdown.value) && Intrinsics.areEqual(this.source, breakdown.source)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Same 31-based fold over fee, value and source; value and source are dereferenced
            // directly because the constructor rejected nulls.
            return (Double.hashCode(this.fee) * 31 + value.hashCode()) * 31 + source.hashCode();
        }
    }

}
