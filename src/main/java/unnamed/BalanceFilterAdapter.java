/*
 * Serializes a balance filter input object to JSON for an Apollo GraphQL request, and refuses to
 * read one because the type only appears as input. write casts the untyped value and hands it to
 * writeFilter. writeFilter emits quoteCurrencyId, hideZeroBalances, an optional currencyId and
 * includeCurrencies in that order, passing each value to its scalar or nested adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceFilterAdapter implements ValueAdapter {

    public static final BalanceFilterAdapter INSTANCE = new BalanceFilterAdapter();

    @Override
    public TradingAccountsQuery read(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws once the null checks pass, so this adapter can serialize but never parse a
        // response.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object o2) {

        // A value that is not a TradingAccountsQuery makes this cast throw ClassCastException.
        this.writeFilter(jsonWriter, customScalarAdapters, (TradingAccountsQuery) o2);
    }

    public void writeFilter(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TradingAccountsQuery value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("quoteCurrencyId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getQuoteCurrencyId());
        writer.name("hideZeroBalances");
        ToggleSwitchAdapter2.INSTANCE.writeValue(writer, customScalarAdapters, value.getHideZeroBalances());
        boolean positive;
        if (value.getCurrencyId() instanceof Option.Present) {
            positive = true;
        } else {
            positive = false;
        }

        // the optional field is written only when a value is present
        if (positive) {
            writer.name("currencyId");
            // The cast cannot fail because positive is true only after the instanceof Present
            // check, and the wrapped nullable string may still be written as JSON null.
            Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Option.Present) value.getCurrencyId());
        }
        writer.name("includeCurrencies");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getIncludeCurrencies());
    }
}
