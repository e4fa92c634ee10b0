/*
 * Writes the variables of a VaultsAccountsQuery as JSON and refuses to read them back. toJson
 * emits quoteCurrencyId as a nullable string and includeVaults as a boolean, in that order, each
 * preceded by its field name.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteVaultsInputAdapter implements ValueAdapter<VaultsAccountsQuery> {
    /**
     * Stateless singleton, so one instance serves every call.
     */
    public static final QuoteVaultsInputAdapter INSTANCE = new QuoteVaultsInputAdapter();

    @Override
    public VaultsAccountsQuery fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Input adapters work in one direction only, so any attempt to parse a VaultsAccountsQuery
        // from a response fails immediately.
        throw new IllegalStateException("Input type used in output position".toString());
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsAccountsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("quoteCurrencyId");
        // The nullable adapter lets a null currency id be written as JSON null instead of failing.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getQuoteCurrencyId());
        writer.name("includeVaults");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.getIncludeVaults());
    }
}
