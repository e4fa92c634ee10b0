/*
 * Converts a PaymentStatus to and from its raw string value in Apollo JSON, through one shared
 * instance. Reading takes the next string token and maps it with fromRawValue; writing casts the
 * value and emits its raw value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.PaymentStatus;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class PaymentStatusAdapter implements ValueAdapter {

    public static final PaymentStatusAdapter INSTANCE = new PaymentStatusAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value of any other type fails here with a ClassCastException.
        encode(writer, customScalarAdapters, (PaymentStatus) value);
    }

    @Override
    public PaymentStatus read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        String rawValue = reader.nextString();
        return PaymentStatus.Companion.fromRawValue(rawValue);
    }

    public void encode(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentStatus value) {
        // A null value fails here, since its raw value is read.
        writer.value(value.getRawValue());
    }
}
