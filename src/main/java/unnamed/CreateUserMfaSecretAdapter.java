/*
 * Parses and writes the response of the MFA secret query. The payload is a single
 * create_user_mfa_secret field, which is delegated to MfaSecretAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateUserMfaSecretAdapter implements ValueAdapter {
    public static final CreateUserMfaSecretAdapter INSTANCE = new CreateUserMfaSecretAdapter();

    /**
     * The position of a name in this list is the index that selectName returns, so case 0 below
     * means create_user_mfa_secret.
     */
    public static final List<String> RESPONSE_NAMES = ListUtils.singletonList2("create_user_mfa_secret");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (MfaSecretQuery.Data) value);
    }

    @Override
    public MfaSecretQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        MfaSecretQuery.CreateUserMfaSecret create_user_mfa_secret = null;

        // Reads names until selectName returns anything other than 0. The loop therefore ends at
        // the first result that is not the known field.
        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // If the field appears more than once, the last value read wins.
                    create_user_mfa_secret = (MfaSecretQuery.CreateUserMfaSecret)Adapters.obj$default(MfaSecretAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
                    break;
                default:
                    break loop;
            }
        }
        // Throws if the field was never read, so the returned Data never holds null.
        Intrinsics.checkNotNull(create_user_mfa_secret);
        return new MfaSecretQuery.Data(create_user_mfa_secret);
    }

    /**
     * Writes only the name and the nested object, so a JSON object must already be open on the
     * writer.
     */
    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MfaSecretQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("create_user_mfa_secret");
        Adapters.obj$default(MfaSecretAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getMfaSecret());
    }

}
