/*
 * Converts PaymentApprovalStatus to and from JSON strings for Apollo. read takes the next string
 * token and maps it through fromRawValue; write casts the untyped value and delegates to
 * writeValue, which emits the raw value. It keeps no state, so the shared INSTANCE serves every
 * call.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.PaymentApprovalStatus;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentApprovalStatusAdapter implements ValueAdapter {

    public static final PaymentApprovalStatusAdapter INSTANCE = new PaymentApprovalStatusAdapter();

    @Override
    public PaymentApprovalStatus read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String nextString = reader.nextString();
        // A null string is rejected here before it reaches fromRawValue.
        Intrinsics.checkNotNull(nextString);
        return PaymentApprovalStatus.Companion.fromRawValue(nextString);
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value of another type fails the cast with ClassCastException; null passes the cast but
        // is rejected in writeValue.
        writeValue(writer, customScalarAdapters, (PaymentApprovalStatus) value);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentApprovalStatus value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
