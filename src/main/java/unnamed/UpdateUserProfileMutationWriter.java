/*
 * Serializes the profile-update mutation's variables into JSON and refuses to read them back.
 * write casts its value and hands it to writeValue, which emits up to four named fields in a fixed
 * order: email, timezone, defaultTimezone, primaryMarketCurrency. No object braces are written
 * here, so the caller must open the object before the call and close it after.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of UpdateUserProfileMutation, each only when present.
 */
public final class UpdateUserProfileMutationWriter implements ValueAdapter {
    /**
     * One shared instance serves every call, because the class holds no fields.
     */
    public static final UpdateUserProfileMutationWriter INSTANCE = new UpdateUserProfileMutationWriter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Any value that is not an UpdateUserProfileMutation fails here with ClassCastException.
        writeValue(writer, customScalarAdapters, (UpdateUserProfileMutation) value);
    }

    @Override
    public UpdateUserProfileMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables only go out from the client, so reading them has no meaning, and every call
        // fails once the null checks pass.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateUserProfileMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // A field whose Option is not Present is left out, name included, while a Present wrapper
        // is passed whole to the nullable adapter. Example: with email Present and the other three
        // absent, only the "email" entry is written.
        if (value.getEmail() instanceof Option.Present) {
            writer.name("email");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getEmail());
        }
        if (value.getTimezone() instanceof Option.Present) {
            writer.name("timezone");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getTimezone());
        }
        if (value.getDefaultTimezone() instanceof Option.Present) {
            writer.name("defaultTimezone");
            // defaultTimezone is the one variable that is not a string, so it goes through
            // ToggleSwitchAdapter2 wrapped as nullable.
            Adapters.present(Adapters.nullable(ToggleSwitchAdapter2.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) value.getDefaultTimezone());
        }
        if (value.getPrimaryMarketCurrency() instanceof Option.Present) {
            writer.name("primaryMarketCurrency");
            Adapters.present(Adapters.NullableStringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getPrimaryMarketCurrency());
        }
    }
}
