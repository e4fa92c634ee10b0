package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;

/**
 * Reads and writes the margin_balance_details field as a list of AccountDataAdapter items.
 */
public final class MarginBalanceDetailsAdapter implements ValueAdapter {
    public static final MarginBalanceDetailsAdapter INSTANCE = new MarginBalanceDetailsAdapter();

    public static final List RESPONSE_NAMES = ListUtils.singletonList2("margin_balance_details");

    @Override
    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeData(writer, customScalarAdapters, (MarginBalanceDetailsQuery.Data)value);
    }

    @Override
    public MarginBalanceDetailsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        hy1.h(reader, "reader");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        List marginBlanceDetails = null;

        // Reading stops at the first name other than margin_balance_details. If that field
        // repeats, the last list read wins.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            marginBlanceDetails = (List)r5.a(r5.d(AccountDataAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }

        hy1.e(marginBlanceDetails);
        return new MarginBalanceDetailsQuery.Data(marginBlanceDetails);
    }

    public void writeData(d12 writer, CustomScalarAdapters customScalarAdapters, MarginBalanceDetailsQuery.Data value) {
        hy1.h(writer, "writer");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        hy1.h(value, "value");
        writer.name("margin_balance_details");
        // Writes through the same wrapped adapter as read, so both directions use one list shape.
        r5.a(r5.d(AccountDataAdapter.INSTANCE, false, 1, null)).write(writer, customScalarAdapters, value.getMargin_balance_details());
    }
}
