/*
 * Serializes a ClosePositionMutation input to JSON for Apollo GraphQL through the shared INSTANCE.
 * write casts the value and delegates to writeInput, which always emits margin_position_id and
 * emits amount only when it is present. Reading is refused because the type serves only as input.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class MarginPositionInputAdapter implements ValueAdapter {
    public static final MarginPositionInputAdapter INSTANCE = new MarginPositionInputAdapter();

    @Override // unnamed.ValueAdapter
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // An unchecked cast, so a value of any other type fails here with ClassCastException.
        writeInput(writer, customScalarAdapters, (ClosePositionMutation) value);
    }

    @Override // unnamed.ValueAdapter
    public ClosePositionMutation read(JsonReader jsonReader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // After the null checks this always throws, because an input type is never deserialized.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeInput(d12 jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters, ClosePositionMutation value) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The id is written with Apollo's non-null string adapter, so the key is emitted on every
        // call.
        jsonWriter.name("margin_position_id");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, value.getMarginPositionId());
        // The amount key is written only when the value is an Option.Present instance. Otherwise it is left
        // out entirely.
        if (value.getAmount() instanceof Option.Present) {
            jsonWriter.name("amount");
            Adapters.present(Adapters.NullableDoubleAdapter).toJson(jsonWriter, customScalarAdapters, (Option.Present) value.getAmount());
        }
    }
}
