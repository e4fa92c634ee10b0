/*
 * Converts the conversion-quote mutation's data object to and from JSON. read pulls the
 * create_conversion_quote field through the shared quote adapter and wraps it in a data object,
 * writeValue emits that field back, and the untyped write casts its argument and forwards it to
 * writeValue.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateConversionQuoteAdapter implements ValueAdapter {
    public static final CreateConversionQuoteAdapter INSTANCE = new CreateConversionQuoteAdapter();
    public static final List RESPONSE_NAMES;

    static {
        List names = ListUtils.singletonList2("create_conversion_quote");
        RESPONSE_NAMES = names;
    }

    @Override
    public CreateConversionForSourceMutation.CreateConversionData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateConversionForSourceMutation.CreateConversionQuote createConversionQuote = null;
        // selectName matches the current key against RESPONSE_NAMES; only index 0 triggers a read,
        // a repeated key overwrites the earlier quote, and any other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Reading and writing wrap ConversionQuoteAdapter2 with the same arguments, so both
            // directions use the same shape.
            createConversionQuote = (CreateConversionForSourceMutation.CreateConversionQuote) Adapters.obj$default(ConversionQuoteAdapter2.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // Fails when the response never held the field, so a data object always carries a quote.
        Intrinsics.checkNotNull(createConversionQuote);
        return new CreateConversionForSourceMutation.CreateConversionData(createConversionQuote);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionForSourceMutation.CreateConversionData value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("create_conversion_quote");
        Adapters.obj$default(ConversionQuoteAdapter2.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getCreateConversionQuote());
    }

    /**
     * Takes the value as Object to satisfy ValueAdapter; a value of another type fails the cast
     * with ClassCastException.
     */
    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (CreateConversionForSourceMutation.CreateConversionData) obj);
    }
}
