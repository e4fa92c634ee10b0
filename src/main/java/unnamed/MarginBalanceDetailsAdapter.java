/*
 * Reads and writes the data of the margin balance details query as JSON. The data has a single
 * field, margin_balance_details, which holds a list of objects that AccountDataAdapter handles.
 * read walks the object's field names and write emits the same name and list, so the two stay
 * symmetric.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MarginBalanceDetailsAdapter implements ValueAdapter {
    public static final MarginBalanceDetailsAdapter INSTANCE = new MarginBalanceDetailsAdapter();

    /**
     * Field names that read recognises; selectName returns 0 for the only entry.
     */
    public static final List RESPONSE_NAMES = ListUtils.singletonList2("margin_balance_details");

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeData(writer, customScalarAdapters, (MarginBalanceDetailsQuery.Data)value);
    }

    @Override
    public MarginBalanceDetailsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List marginBlanceDetails = null;

        // The list is read each time selectName reports index 0, and the loop stops at the first
        // other result. If the field repeats, the last list read wins.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            marginBlanceDetails = (List)Adapters.list(Adapters.obj$default(AccountDataAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }

        // Throws a NullPointerException if margin_balance_details never appeared, so Data is never
        // built with a null list.
        Intrinsics.checkNotNull(marginBlanceDetails);
        return new MarginBalanceDetailsQuery.Data(marginBlanceDetails);
    }

    public void writeData(d12 writer, CustomScalarAdapters customScalarAdapters, MarginBalanceDetailsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("margin_balance_details");
        // Each element is written with the same object adapter that read uses.
        Adapters.list(Adapters.obj$default(AccountDataAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getMargin_balance_details());
    }
}
