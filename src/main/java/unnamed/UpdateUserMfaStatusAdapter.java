/*
 * Maps the MFA status mutation's result to and from JSON as a single boolean field,
 * update_user_mfa_status; read collects it into the data object and writeValue emits it back.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserMfaStatusAdapter implements ValueAdapter {
    public static final UpdateUserMfaStatusAdapter INSTANCE = new UpdateUserMfaStatusAdapter();
    public static final List RESPONSE_NAMES;

    static {
        List names = ListUtils.singletonList2("update_user_mfa_status");
        RESPONSE_NAMES = names;
    }

    @Override
    public UpdateMfaMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Boxed so a missing field stays null and can be detected after the loop.
        Boolean updateUserMfaStatus = null;
        // Only a selectName result of 0 reads a value; a repeated key keeps the last one, and any
        // other result ends the loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            updateUserMfaStatus = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
        }
        // Throws when the field never appeared, so the unboxing below cannot meet null.
        Intrinsics.checkNotNull(updateUserMfaStatus);
        return new UpdateMfaMutation.Data(updateUserMfaStatus.booleanValue());
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateMfaMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("update_user_mfa_status");
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.getUpdateMfa());
    }

    /**
     * Casts and forwards; any other type fails with ClassCastException.
     */
    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (UpdateMfaMutation.Data) obj);
    }
}
