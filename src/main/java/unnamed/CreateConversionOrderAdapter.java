/*
 * Converts the create_conversion_order mutation data to and from JSON through Apollo's reader and
 * writer, delegating the nested object to ConversionQuoteAdapter wrapped by Adapters.obj$default.
 * read and writeData both handle only that single field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateConversionOrderAdapter implements ValueAdapter {
    public static final CreateConversionOrderAdapter INSTANCE = new CreateConversionOrderAdapter();
    public static final List<String> OPERATION_NAMES = ListUtils.singletonList2("create_conversion_order");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The value is cast to Data, so passing any other type throws ClassCastException.
        writeData(writer, customScalarAdapters, (CreateConversionOrderMutation.Data) value);
    }

    @Override
    public CreateConversionOrderMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        CreateConversionOrderMutation.ConversionOrder conversionOrder = null;
        // selectName returns 0 only for create_conversion_order, and any other result ends the
        // loop. If the field never appears, conversionOrder stays null and checkNotNull throws. If
        // it appears twice, the last value wins.
        while (reader.selectName(OPERATION_NAMES) == 0) {
            conversionOrder = (CreateConversionOrderMutation.ConversionOrder) Adapters.obj$default(ConversionQuoteAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(conversionOrder);
        return new CreateConversionOrderMutation.Data(conversionOrder);
    }

    public void writeData(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionOrderMutation.Data data) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(data, "value");
        writer.name("create_conversion_order");
        Adapters.obj$default(ConversionQuoteAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, data.getCreateConversionOrder());
    }
}
