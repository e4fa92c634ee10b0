/*
 * Describes one GraphQL mutation that cancels a margin order by id. It supplies fixed operation
 * text, a name and an identifier. It writes its single variable through MarginOrderIdAdapter and
 * returns CancelOrderDataAdapter to parse the reply into Data. Instances behave as value objects
 * keyed only by marginOrderId, so two mutations for the same order compare and hash equal.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CancelOrderMutation2 implements fp2 {

    /**
     * Single shared holder of the operation text, built through the marker constructor with a null
     * marker.
     */
    public static final Companion COMPANION = new Companion(null);

    public final String marginOrderId;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Kotlin-style synthetic constructor: the marker argument is ignored and it simply runs
         * the plain constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String document() {
            return "mutation CancelOrder($margin_order_id: String!) { cancel_margin_order(margin_order_id: $margin_order_id) }";
        }
    }

    public CancelOrderMutation2(String marginOrderId) {
        // Rejects null at construction, which matches the non-null String! type the operation text
        // declares for the variable.
        Intrinsics.checkNotNullParameter(marginOrderId, "margin_order_id");
        this.marginOrderId = marginOrderId;
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(CancelOrderDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Passes this mutation so the adapter can read marginOrderId. The writer and scalar
        // adapters are checked for null before any output is written.
        MarginOrderIdAdapter.INSTANCE.writeMarginOrderId(jsonWriter, customScalarAdapters, this);
    }

    @Override
    public String document() {
        return COMPANION.document();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests only on marginOrderId, and hashCode below uses the same field, so the two
        // stay consistent for hash-based collections.
        if (!(obj instanceof CancelOrderMutation2)) {
            return false;
        }
        CancelOrderMutation2 cancelOrderMutation2 = (CancelOrderMutation2) obj;
        if (Intrinsics.areEqual(this.marginOrderId, cancelOrderMutation2.marginOrderId)) {
            return true;
        }
        return false;
    }

    @Override
    public String id() {
        // Returns a fixed string that does not change with marginOrderId, so every instance
        // reports the same value.
        return "cf457363e0d7f01bad8d69310f0e66ec78323cecfd15d36ce3b3766dbf31988d";
    }

    public final String getMarginOrderId() {
        return this.marginOrderId;
    }

    @Override
    public int hashCode() {
        return this.marginOrderId.hashCode();
    }

    @Override
    public String name() {
        return "CancelOrder";
    }

    @Override
    public String toString() {
        return "CancelOrderMutation(margin_order_id=" + this.marginOrderId + ")";
    }

    /**
     * Parsed reply holding the single boolean result of cancel_margin_order. Both equals and
     * hashCode use only that flag.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final boolean cancelMarginOrder;

        public Data(boolean cancelMarginOrder) {
            this.cancelMarginOrder = cancelMarginOrder;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            if (this.cancelMarginOrder == ((Data) obj).cancelMarginOrder) {
                return true;
            }
            return false;
        }

        public final boolean getCancelMarginOrder() {
            return this.cancelMarginOrder;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.cancelMarginOrder);
        }

        @Override
        public String toString() {
            return "Data(cancel_margin_order=" + this.cancelMarginOrder + ")";
        }
    }
}
