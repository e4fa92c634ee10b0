/*
 * Reads and writes PortfolioHistoryQuery.Data, whose single field portfolio_history is a list of
 * lists of doubles such as [[1.0, 2.5], [3.0]]. read keeps reading while selectName matches that
 * one name and builds the record once it stops matching. write emits the same key with the nested
 * list.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioHistoryAdapter implements ValueAdapter {
    public static final PortfolioHistoryAdapter instance = new PortfolioHistoryAdapter();
    public static final List fieldNames = ListUtils.singletonList2("portfolio_history");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (PortfolioHistoryQuery.Data) value);
    }

    @Override
    public PortfolioHistoryQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List portfolioHistory = null;
        // Any result other than 0 ends the loop; if the key repeats, the last value read wins.
        while (reader.selectName(fieldNames) == 0) {
            portfolioHistory = Adapters.list(Adapters.list(Adapters.DoubleAdapter)).read(reader, customScalarAdapters);
        }
        // A missing or null portfolio_history makes this throw NullPointerException instead of
        // building a record.
        Intrinsics.checkNotNull(portfolioHistory);
        return new PortfolioHistoryQuery.Data(portfolioHistory);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PortfolioHistoryQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("portfolio_history");
        Adapters.list(Adapters.list(Adapters.DoubleAdapter)).write(writer, customScalarAdapters, value.getPortfolioHistory());
    }
}
