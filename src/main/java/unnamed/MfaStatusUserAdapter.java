/*
 * Converts the user object of MfaStatusQuery to and from JSON, which has a single mfa_status field
 * whose value is read and written by ToggleSwitchAdapter2. The untyped write casts its value and
 * forwards to the typed write. read pulls field names from the reader until one is not in
 * RESPONSE_NAMES, then builds the user. INSTANCE holds no state, so it can be shared.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the user of MfaStatusQuery: { mfa_status }.
 */
public final class MfaStatusUserAdapter implements ValueAdapter {
    public static final MfaStatusUserAdapter INSTANCE = new MfaStatusUserAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("mfa_status");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (MfaStatusQuery.User) value);
    }

    @Override
    public MfaStatusQuery.User read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        ToggleSwitch mfaStatus = null;
        while (true) {
            // The index follows RESPONSE_NAMES, so 0 means mfa_status.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    mfaStatus = (ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
                    break;
                // Any other result ends the loop. mfa_status is required, so if it never arrived,
                // checkNotNull throws a NullPointerException instead of building a user with a
                // null status.
                default:
                    Intrinsics.checkNotNull(mfaStatus);
                    return new MfaStatusQuery.User(mfaStatus);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MfaStatusQuery.User value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // No object is opened here, so the writer must already be inside the enclosing object.
        writer.name("mfa_status");
        ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getMfa_status());
    }
}
