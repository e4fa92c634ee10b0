/*
 * Writes the CreateConversionForTargetMutation input object as GraphQL JSON, field by field
 * through Apollo's built-in adapters. The three currency and instrument fields are written as
 * nullable strings, the target amount only when it is set, and ttl as a non-null int. Reading is
 * not supported because the type only appears as input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertInputAdapter implements ValueAdapter {
    public static final ConvertInputAdapter INSTANCE = new ConvertInputAdapter();

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, Object value) {
        writeValue(jsonWriter, scalarAdapters, (CreateConversionForTargetMutation) value);
    }

    @Override
    public CreateConversionForTargetMutation fromJson(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        // Input types are only ever serialized, so every call to fromJson throws.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter jsonWriter, CustomScalarAdapters scalarAdapters, CreateConversionForTargetMutation createConversionForTargetMutation) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(scalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(createConversionForTargetMutation, "value");
        jsonWriter.name("instrumentId");
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, createConversionForTargetMutation.getInstrumentId());
        jsonWriter.name("sourceCurrency");
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, createConversionForTargetMutation.getSourceCurrency());
        jsonWriter.name("targetCurrency");
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, createConversionForTargetMutation.getTargetCurrency());
        // An Option that is not Present leaves the key out of the JSON entirely, whereas a Present
        // value that holds null is still written, as an explicit null.
        if (createConversionForTargetMutation.getTargetAmount() instanceof Option.Present) {
            jsonWriter.name("targeAmount");
            Adapters.present(Adapters.NullableDoubleAdapter).writeValue(jsonWriter, scalarAdapters, (Option.Present) createConversionForTargetMutation.getTargetAmount());
        }
        // ttl goes through IntAdapter, so it is always written and cannot be null.
        jsonWriter.name("ttl");
        Adapters.IntAdapter.toJson(jsonWriter, scalarAdapters, createConversionForTargetMutation.getTtl());
    }
}
