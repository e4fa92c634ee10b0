/*
 * Turns the payments_routes response object into PaymentsRoutesQuery.Data and back. read matches
 * the object's names against RESPONSE_NAMES and hands the payments_routes array to a list adapter
 * that reads each element with PaymentsRouteAdapter. write emits the same field through the same
 * composed adapter, so both directions share one element format. The untyped write from
 * ValueAdapter only casts and delegates to the typed overload.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of PaymentsRoutesQuery: { payments_routes { ... } }. Each route is read by
 * PaymentsRouteAdapter into the query's own Payments_route.
 */
public final class PaymentsRoutesDataAdapter implements ValueAdapter {
    public static final PaymentsRoutesDataAdapter INSTANCE = new PaymentsRoutesDataAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("payments_routes");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (PaymentsRoutesQuery.Data) value);
    }

    @Override
    public PaymentsRoutesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List paymentsRoutes = null;
        while (true) {
            // Index 0 is payments_routes, which assigns the list and keeps looping; any other
            // result ends the loop and builds the Data.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    paymentsRoutes = Adapters.list(Adapters.obj(PaymentsRouteAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                    break;
                default:
                    // If payments_routes never appeared, the list is still null and this check
                    // throws instead of building Data with no routes.
                    Intrinsics.checkNotNull(paymentsRoutes);
                    return new PaymentsRoutesQuery.Data(paymentsRoutes);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsRoutesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the name and its array are written, so the caller must already have opened the
        // enclosing JSON object.
        writer.name("payments_routes");
        Adapters.list(Adapters.obj(PaymentsRouteAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getPayments_routes());
    }
}
