/*
 * Writes the variables of CreateKycSessionMutation as JSON: a single "kycType" field whose value
 * KycTypeValueAdapter writes. It only serializes input, and reading always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;

public final class KycTypeAdapter implements Adapter {

    public static final KycTypeAdapter INSTANCE;

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The untyped entry point casts to CreateKycSessionMutation, so any other value throws
        // ClassCastException.
        write(writer, customScalarAdapters, (CreateKycSessionMutation) value);
    }

    public void write(d12 writer, CustomScalarAdapters customScalarAdapters, CreateKycSessionMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The field name has to be written before its value.
        writer.name("kycType");
        KycTypeValueAdapter.INSTANCE.write(writer, customScalarAdapters, value.getKycType());
    }

    @Override
    public CreateKycSessionMutation fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Always throws IllegalStateException after the null checks, because this type is used
        // only as input.
        throw new IllegalStateException("Input type used in output position");
    }

    static {
        // Created once when the class initializes, and all callers share INSTANCE.
        KycTypeAdapter instance = new KycTypeAdapter();
        INSTANCE = instance;
    }
}
