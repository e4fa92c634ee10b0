/*
 * Reads and writes the top-level data of the currencies query. It holds one key, currencies, which
 * is a list of entries, each handled by CurrencyEntryAdapter wrapped as an object adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyListAdapter implements Adapter<CurrenciesQuery.Data> {
    public static final CurrencyListAdapter INSTANCE = new CurrencyListAdapter();
    public static final List<String> RESPONSE_NAMES = ListUtils.listOf("currencies");

    @Override
    public CurrenciesQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        List list = null;
        // Keeps reading while the next key is currencies. If that key appears twice, the later
        // list wins. Any other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = (List) Adapters.list(Adapters.obj$default(CurrencyEntryAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
        }

        // A response without the currencies key leaves the list null and fails here instead of
        // producing empty data.
        Intrinsics.checkNotNull(list);
        return new CurrenciesQuery.Data(list);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CurrenciesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("currencies");
        Adapters.list(Adapters.obj$default(CurrencyEntryAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getCurrencies());
    }
}
