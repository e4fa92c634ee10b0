/*
 * Writes a VerifyMfaMutation as JSON with a single nullable token field, while reading is rejected
 * with an "Input type used in output position" error.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TokenAdapter implements ValueAdapter {
    @Override
    public void write(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
        writeToken(writer, customScalarAdapters, (VerifyMfaMutation) value);
    }

    @Override
    public VerifyMfaMutation read(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Throws after the null checks, so every attempt to deserialize fails and only the write
        // direction can be used.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Writes just the name and value, leaving the enclosing object to the caller; a null token
     * goes through NullableStringAdapter.
     */
    public void writeToken(JsonWriter jsonwriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, VerifyMfaMutation value) {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        jsonwriter.name("token");
        Adapters.NullableStringAdapter.write(jsonwriter, customScalarAdapters, value.getToken());
    }

    public TokenAdapter() {
    }

    public static final TokenAdapter INSTANCE = new TokenAdapter();
}
