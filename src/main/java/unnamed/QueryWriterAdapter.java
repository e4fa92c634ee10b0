/*
 * Serializes the two variables of a DepositAddressCryptoQuery to JSON through the shared string
 * adapter, and only writes. The untyped write casts and hands off to the typed one, while read
 * always throws, so this adapter cannot turn JSON back into a query.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of DepositAddressCryptoQuery: $currencyId and $paymentRouteId.
 */
public final class QueryWriterAdapter implements ValueAdapter {
    public static final QueryWriterAdapter INSTANCE = new QueryWriterAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not a DepositAddressCryptoQuery fails here with a ClassCastException,
        // before anything is written.
        write(writer, customScalarAdapters, (DepositAddressCryptoQuery) value);
    }

    @Override
    public DepositAddressCryptoQuery read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every call throws before reading anything, whatever the reader holds.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, DepositAddressCryptoQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Each name goes out just before its value, currencyId then paymentRouteId, inside an
        // object the writer must already have open.
        writer.name("currencyId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
        writer.name("paymentRouteId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getPaymentRouteId());
    }
}
