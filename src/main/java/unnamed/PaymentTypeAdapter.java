/*
 * Converts a payment type enum to and from its raw string in a GraphQL JSON stream, through one
 * shared instance. read takes the next string and maps it through the enum's fromRawValue. write
 * casts the object and emits its raw value, so a value survives a round trip as its raw string.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.PaymentType;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentTypeAdapter implements ValueAdapter {
    public static final PaymentTypeAdapter INSTANCE = new PaymentTypeAdapter();



    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
            // A value that is not a PaymentType throws ClassCastException here.
            writeValue(writer, customScalarAdapters, (PaymentType) o);
    }

    @Override
    public PaymentType read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String nextString = reader.nextString();
        // A null string fails here, before the enum lookup.
        Intrinsics.checkNotNull(nextString);
        return PaymentType.Companion.fromRawValue(nextString);
    }

    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, PaymentType paymentType) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(paymentType, "value");
        // Writes only the raw string, the same form read expects.
        jsonWriter.value(paymentType.getRawValue());
    }
}
