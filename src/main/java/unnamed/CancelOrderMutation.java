/*
 * Describes one GraphQL mutation that cancels an order by id, for the Apollo runtime. The class
 * supplies the operation text, name and id, and hands its single order_id variable to
 * CancelOrderMutationSerializer. Responses go through CancelOrderAdapter, and CancelOrderData
 * holds the boolean cancel_order result. Instances keep their id in a final field and compare by
 * that id, so two mutations for the same order are equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CancelOrderMutation implements fp2 {
    /**
     * Fixed identifier returned by id(). It is a literal and is not computed from
     * OPERATION_DOCUMENT at run time.
     */
    private static final String OPERATION_ID = "7e6035e6338498fc61004b52edacc107516766545baec1ca3a9090f0c9d509b0";
    private static final String OPERATION_DOCUMENT = "mutation CancelOrder($order_id: String!) { cancel_order(order_id: $order_id) }";
    private static final String OPERATION_NAME = "CancelOrder";
    /**
     * Shared instance through which document() reaches OPERATION_DOCUMENT. It is built with a null
     * marker, which Document2 ignores.
     */
    public static final Document2 Companion = new Document2((DefaultConstructorMarker) null);
    public final String orderId;

    /**
     * A null id throws NullPointerException from Kotlin's parameter check, so orderId is never
     * null and hashCode can call it without a guard.
     */
    public CancelOrderMutation(String str) {
        Intrinsics.checkNotNullParameter(str, "order_id");
        this.orderId = str;
    }

    @Override
    public void serializeVariables(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the variables is left to the serializer, which receives this whole mutation
        // rather than the id alone.
        CancelOrderMutationSerializer.INSTANCE.write(jsonWriter, customScalarAdapters, this);
    }

    public final String getOrderId() {
        return this.orderId;
    }

    @Override
    public ValueAdapter adapter() {
        // Response parsing goes through CancelOrderAdapter, wrapped as an object adapter with the
        // wrapper's remaining option left at its default.
        return Adapters.obj$default(CancelOrderAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String id() {
        return OPERATION_ID;
    }

    @Override
    public String document() {
        return Companion.getOperationDocument();
    }

    @Override
    public String name() {
        return OPERATION_NAME;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelOrderMutation)) {
            return false;
        }
        return Intrinsics.areEqual(this.orderId, ((CancelOrderMutation) obj).orderId);
    }

    @Override
    public int hashCode() {
        return this.orderId.hashCode();
    }

    @Override
    public String toString() {
        return "CancelOrderMutation(order_id=" + this.orderId + ")";
    }

    /**
     * Parsed response holding the flag returned in cancel_order. Equality and hash depend on that
     * flag alone.
     */
    public static final class CancelOrderData implements com.apollographql.apollo3.api.Mutation.Data {
        public final boolean cancel_order;

        public CancelOrderData(boolean z) {
            this.cancel_order = z;
        }

        public final boolean getCancel_order() {
            return this.cancel_order;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CancelOrderData) || this.cancel_order != ((CancelOrderData) obj).cancel_order) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.cancel_order);
        }

        @Override
        public String toString() {
            return "Data(cancel_order=" + this.cancel_order + ")";
        }
    }

    public static final class Document2 {
        public Document2() {
        }

        public Document2(DefaultConstructorMarker bq) {
            this();
        }

        public final String getOperationDocument() {
            return OPERATION_DOCUMENT;
        }
    }
}
