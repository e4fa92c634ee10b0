/*
 * Reads and writes the data of a conversion-quote mutation as a JSON object with one field,
 * create_conversion_quote. TargetConversionQuoteAdapter, obtained through Adapters.obj$default,
 * handles the nested object. The shared INSTANCE and RESPONSE_NAMES drive both directions: read
 * matches names against the list, and write emits the same single name.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateConversionQuoteAdapter2 implements ValueAdapter {
    public static final CreateConversionQuoteAdapter2 INSTANCE = new CreateConversionQuoteAdapter2();

    public static final List<String> RESPONSE_NAMES;

    static {
        List<String> names;
        names = ListUtils.singletonList2("create_conversion_quote");
        RESPONSE_NAMES = names;
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeConversionQuote(jsonWriter, customScalarAdapters, (CreateConversionForTargetMutation.Data) obj);
    }

    @Override
    public CreateConversionForTargetMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateConversionForTargetMutation.CreateConversionQuote createConversionQuote = null;
        // selectName yields index 0 only for create_conversion_quote, and any other result ends
        // the loop; if the field repeats, the last value read is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            createConversionQuote = (CreateConversionForTargetMutation.CreateConversionQuote) Adapters.obj$default(TargetConversionQuoteAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // A response without the field leaves the quote null, so this throws NullPointerException
        // instead of building Data.
        Intrinsics.checkNotNull(createConversionQuote);
        return new CreateConversionForTargetMutation.Data(createConversionQuote);
    }

    public void writeConversionQuote(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionForTargetMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The name must be written before its value for the JSON object to be well formed.
        writer.name("create_conversion_quote");
        Adapters.obj$default(TargetConversionQuoteAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getCreateConversionQuote());
    }
}
