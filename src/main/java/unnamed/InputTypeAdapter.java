/*
 * Serializes an InputType into three JSON fields but never deserializes one. read always throws
 * IllegalStateException, with a message saying an input type was used in output position.
 * write(Object) casts the value and forwards it to writeInput.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class InputTypeAdapter implements ValueAdapter {
    public static final InputTypeAdapter INSTANCE = new InputTypeAdapter();

    @Override
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        // The cast is unchecked, so a value that is not an InputType throws ClassCastException.
        writeInput(writer, customScalarAdapters, (InputType) value);
    }

    @Override
    public InputType read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The parameter checks run first, so a null argument fails there before this line is
        // reached.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeInput(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, InputType value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Field names and order are the input's wire form: amount through Adapters.DoubleAdapter, vaultId through
        // Adapters.StringAdapter, durationSeconds through Adapters.IntAdapter.
        writer.name("amount");
        Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getAmount());
        writer.name("vaultId");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getId());
        writer.name("durationSeconds");
        Adapters.IntAdapter.write(writer, customScalarAdapters, value.getDuration());
    }
}
