/*
 * Describes the UpdateOpenOrder GraphQL mutation, which edits a margin order. It holds the six
 * variables, writes them through UpdateOpenOrderVariablesAdapter, and supplies the document text,
 * the operation id and the name. The reply is parsed with EditMarginOrderAdapter into Data, which
 * carries only the boolean edit_margin_order result. equals, hashCode and toString all work over
 * the six variables.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateOpenOrderMutation2 implements fp2 {
    public static final Companion Companion = new Companion(null);
    /**
     * The three required variables are plain fields, while the three the document declares as
     * nullable Float are held as Option objects.
     */
    public final String marginOrderId;
    public final int leverage;
    public final double quantity;
    public final Option price;
    public final Option stopLoss;
    public final Option takeProfit;

    /**
     * The null checks cover the string and the three Option objects; the primitive fields cannot
     * be null.
     */
    public UpdateOpenOrderMutation2(String str, int i, double d, Option option, Option option2, Option option3) {
        Intrinsics.checkNotNullParameter(str, "margin_order_id");
        Intrinsics.checkNotNullParameter(option, "price");
        Intrinsics.checkNotNullParameter(option2, "stop_loss");
        Intrinsics.checkNotNullParameter(option3, "take_profit");
        this.marginOrderId = str;
        this.leverage = i;
        this.quantity = d;
        this.price = option;
        this.stopLoss = option2;
        this.takeProfit = option3;
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateOpenOrderVariablesAdapter.INSTANCE.write(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(EditMarginOrderAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        // Delegates to the static Companion, so one copy of the document text serves every
        // instance.
        return Companion.document();
    }

    public final int getLeverage() {
        return this.leverage;
    }

    public final String getMarginOrderId() {
        return this.marginOrderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOpenOrderMutation2)) {
            return false;
        }
        UpdateOpenOrderMutation2 updateOpenOrderMutation2 = (UpdateOpenOrderMutation2) obj;
        if (!Intrinsics.areEqual(this.marginOrderId, updateOpenOrderMutation2.marginOrderId)) {
            return false;
        }
        if (this.leverage != updateOpenOrderMutation2.leverage) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.quantity, updateOpenOrderMutation2.quantity) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, updateOpenOrderMutation2.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopLoss, updateOpenOrderMutation2.stopLoss)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.takeProfit, updateOpenOrderMutation2.takeProfit)) {
            return false;
        }
        return true;
    }

    public final Option getPrice() {
        return this.price;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final Option getStopLoss() {
        return this.stopLoss;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + field, starting from the hash of
        // marginOrderId. Every field that equals compares takes part, so equal objects hash alike.
        return (((((((((this.marginOrderId.hashCode() * 31) + Integer.hashCode(this.leverage)) * 31) + Double.hashCode(this.quantity)) * 31) + this.price.hashCode()) * 31) + this.stopLoss.hashCode()) * 31) + this.takeProfit.hashCode();
    }

    public final Option getTakeProfit() {
        return this.takeProfit;
    }

    @Override
    public String id() {
        return "43f722d714574b9d657f0412964b5b58f5f9e81ec7b20b13fceba93d437c1a25";
    }

    @Override
    public String name() {
        return "UpdateOpenOrder";
    }

    @Override
    public String toString() {
        // The labels use the GraphQL variable names and the class name without the 2 suffix.
        return "UpdateOpenOrderMutation(margin_order_id=" + this.marginOrderId + ", leverage=" + this.leverage + ", quantity=" + this.quantity + ", price=" + this.price + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String document() {
            // edit_margin_order is requested without a selection set, so its reply is a single
            // scalar, which Data reads as a boolean.
            return "mutation UpdateOpenOrder($margin_order_id: String!, $leverage: Int!, $quantity: Float!, $price: Float, $stop_loss: Float, $take_profit: Float) { edit_margin_order(margin_order_id: $margin_order_id, leverage: $leverage, quantity: $quantity, price: $price, stop_loss: $stop_loss, take_profit: $take_profit) }";
        }
    }

    /**
     * The mutation's result: one boolean from edit_margin_order, and equals and hashCode depend on
     * that value alone.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final boolean editMarginOrder;

        public Data(boolean z) {
            this.editMarginOrder = z;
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
            if (this.editMarginOrder == data.editMarginOrder) {
                return true;
            }
            return false;
        }

        public final boolean getEditMarginOrder() {
            return this.editMarginOrder;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.editMarginOrder);
        }

        @Override
        public String toString() {
            return "Data(edit_margin_order=" + this.editMarginOrder + ")";
        }
    }
}
