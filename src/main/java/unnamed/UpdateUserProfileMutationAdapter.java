/*
 * Converts the response of the user-profile update to and from its Data object through two nested
 * adapters: the top one handles update_user, and UpdateUserAdapter handles the username inside it.
 * Reading builds the inner object first and then wraps it in Data, and writing emits the same
 * names in the same nesting. Each adapter has one shared instance and a list of accepted names,
 * and a name's index in that list is the case its read switch tests.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of UpdateUserProfileMutation: { update_user { username } }.
 */
public final class UpdateUserProfileMutationAdapter implements ValueAdapter {
    public static final UpdateUserProfileMutationAdapter instance = new UpdateUserProfileMutationAdapter();
    /**
     * Index 0 here is the case matched below; adding a field needs both an appended name and a new
     * case.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("update_user");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Forwards the untyped call to the typed overload; any other value type fails with
        // ClassCastException.
        write(writer, customScalarAdapters, (UpdateUserProfileMutation.Data) value);
    }

    @Override
    public UpdateUserProfileMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateUserProfileMutation.UpdateUser updateUser = null;
        // Reads until selectName returns something other than 0; if update_user appears more than
        // once, the last one wins.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The nested object is read by UpdateUserAdapter and cast, because the generic
                    // adapter returns Object.
                    updateUser = (UpdateUserProfileMutation.UpdateUser) Adapters.obj(UpdateUserAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // update_user is required, so a response without it throws here rather than
                    // yielding Data with null.
                    Intrinsics.checkNotNull(updateUser);
                    return new UpdateUserProfileMutation.Data(updateUser);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateUserProfileMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("update_user");
        // Writes with the same adapter used for reading, so the output round-trips through read.
        Adapters.obj(UpdateUserAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getUpdateUser());
    }

    /**
     * Reads and writes update_user: { username }.
     */
    public static final class UpdateUserAdapter implements ValueAdapter {
        public static final UpdateUserAdapter INSTANCE = new UpdateUserAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("username");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (UpdateUserProfileMutation.UpdateUser) value);
        }

        @Override
        public UpdateUserProfileMutation.UpdateUser read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String username = null;
            // Collects username with the same loop pattern as the outer adapter.
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        // A non-null string reader, so a null username value is not accepted.
                        username = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        // username is mandatory; when it is absent, checkNotNull throws instead of
                        // building a user with no name.
                        Intrinsics.checkNotNull(username);
                        return new UpdateUserProfileMutation.UpdateUser(username);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateUserProfileMutation.UpdateUser value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("username");
            // The username is written with the non-null string adapter, matching how it is read.
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getUsername());
        }
    }
}
