/*
 * Apollo JSON adapter for TransactionDto.Payments, whose single field "payments" is a list of
 * objects read and written by PaymentAdapter. read and write use the same field name. read rejects
 * a response that lacks the field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentsAdapter implements ValueAdapter {

    public static final PaymentsAdapter INSTANCE = new PaymentsAdapter();

    public static final List RESPONSE_KEYS = ListUtils.singletonList2("payments");

    @Override
    public TransactionDto.Payments read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        List payments = null;

        // Index 0 is the only key, so the loop ends at the first other name or at the end of the
        // object. A repeated key keeps the last list.
        while (reader.selectName(PaymentsAdapter.RESPONSE_KEYS) == 0) {
            payments = (List) Adapters.list(Adapters.obj$default(PaymentAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }

        // Throws if the "payments" field never appeared.
        Intrinsics.checkNotNull(payments);

        return new TransactionDto.Payments(payments);
    }

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writePayments(writer, customScalarAdapters, (TransactionDto.Payments) value);
    }

    public void writePayments(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TransactionDto.Payments value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        // The written name must match RESPONSE_KEYS so that read can consume this output.
        writer.name("payments");
        Adapters.list(Adapters.obj$default(PaymentAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getPayments());
    }

}
