/*
 * Converts the MFA secret object between JSON and MfaSecretQuery.CreateUserMfaSecret. read matches
 * names by their index in RESPONSE_NAMES and returns once no listed name follows. write emits
 * secret, uri and account in that order. All three fields are nullable, so none is required.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the create_user_mfa_secret object of MfaSecretQuery: { secret uri account }.
 */
public final class MfaSecretAdapter implements ValueAdapter {
    public static final MfaSecretAdapter INSTANCE = new MfaSecretAdapter();
    /**
     * The case numbers in read follow this order: 0 is secret, 1 is uri and 2 is account.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("secret", "uri", "account");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Untyped entry point; it casts and hands off to the typed write below.
        write(writer, customScalarAdapters, (MfaSecretQuery.CreateUserMfaSecret) value);
    }

    @Override
    public MfaSecretQuery.CreateUserMfaSecret read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Any field the response leaves out stays null.
        String secret = null;
        String uri = null;
        String account = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // fromJson returns Object, so each value is cast to String.
                    secret = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    uri = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    account = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // No field is checked, so an empty object yields a value with all three fields
                    // null.
                    return new MfaSecretQuery.CreateUserMfaSecret(secret, uri, account);
            }
        }
    }

    /**
     * A null field is written as JSON null rather than left out, so every output has all three
     * names.
     */
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MfaSecretQuery.CreateUserMfaSecret value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("secret");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getSecret());
        writer.name("uri");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getUri());
        writer.name("account");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getAccount());
    }
}
