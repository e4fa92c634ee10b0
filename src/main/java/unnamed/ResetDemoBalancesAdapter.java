/*
 * Apollo adapter for ResetDemoBalancesMutation.Data, whose only field is the reset_demo_balances
 * boolean. read loops while the reader reports that name, and write emits the value under the same
 * key.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ResetDemoBalancesAdapter implements ValueAdapter {
    public static final ResetDemoBalancesAdapter INSTANCE = new ResetDemoBalancesAdapter();
    public static final List NAMES = ListUtils.singletonList("reset_demo_balances");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (ResetDemoBalancesMutation.Data) value);
    }

    @Override
    public ResetDemoBalancesMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean bool = null;
        // The loop ends at the first name other than reset_demo_balances; a repeated key keeps the
        // last value.
        while (reader.selectName(NAMES) == 0) {
            bool = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
        }
        // If the field never appeared, bool is still null, and checkNotNull throws
        // NullPointerException instead of returning Data.
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool;
        return new ResetDemoBalancesMutation.Data(booleanValue);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ResetDemoBalancesMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("reset_demo_balances");
        // Writes only the name and its value; this method does not begin or end the enclosing JSON
        // object.
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getResetDemoBalances());
    }
}
