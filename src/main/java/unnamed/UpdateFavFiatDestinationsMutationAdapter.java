/*
 * Converts the JSON response of the favorite-fiat-destinations mutation to and from its Data
 * object, with one adapter per object level. The top adapter handles update_user and delegates to
 * UpdateUserAdapter, which reads and writes the destination list by passing each entry to
 * FavoriteFiatDestinationAdapter. Reading builds each level from the innermost object outward as
 * the reader goes down, and writing emits the same names in the same nesting. Each adapter has one
 * shared instance and its own list of accepted field names, and a name's position in that list is
 * the case number its read switch tests.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of UpdateFavFiatDestinationsMutation: { update_user { favorite_fiat_destinations { name } } }.
 */
public final class UpdateFavFiatDestinationsMutationAdapter implements ValueAdapter {
    public static final UpdateFavFiatDestinationsMutationAdapter instance = new UpdateFavFiatDestinationsMutationAdapter();
    /**
     * Position 0 in this list is what case 0 below matches, so a new field needs both an appended
     * name and a matching case.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("update_user");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Bridges the untyped interface method to the typed overload below; a value of any other
        // type fails with ClassCastException.
        write(writer, customScalarAdapters, (UpdateFavFiatDestinationsMutation.Data) value);
    }

    @Override
    public UpdateFavFiatDestinationsMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateFavFiatDestinationsMutation.UpdateUser updateUser = null;
        // Loops until selectName returns something other than 0; if update_user appears twice, the
        // later value overwrites the earlier one.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The nested object is read by UpdateUserAdapter, and the cast is needed
                    // because the generic adapter returns Object.
                    updateUser = (UpdateFavFiatDestinationsMutation.UpdateUser) Adapters.obj(UpdateUserAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // update_user is required: when the response never supplied it, checkNotNull
                    // throws here instead of building Data around null.
                    Intrinsics.checkNotNull(updateUser);
                    return new UpdateFavFiatDestinationsMutation.Data(updateUser);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateFavFiatDestinationsMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("update_user");
        // Writes the nested object with the same adapter that reads it, so writing and reading
        // stay symmetric.
        Adapters.obj(UpdateUserAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getUpdateUser());
    }

    /**
     * Reads and writes update_user: { favorite_fiat_destinations { name } }.
     */
    public static final class UpdateUserAdapter implements ValueAdapter {
        public static final UpdateUserAdapter INSTANCE = new UpdateUserAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("favorite_fiat_destinations");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (UpdateFavFiatDestinationsMutation.UpdateUser) value);
        }

        @Override
        public UpdateFavFiatDestinationsMutation.UpdateUser read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // Unlike update_user, this field may stay null: it is read through a nullable wrapper
            // and passed on unchecked, so an absent or null list gives a null field.
            List favoriteFiatDestinations = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        // nullable reads JSON null as null; otherwise list reads an array and
                        // hands each element to FavoriteFiatDestinationAdapter as a nested object.
                        favoriteFiatDestinations = (List) Adapters.nullable(Adapters.list(Adapters.obj(FavoriteFiatDestinationAdapter.INSTANCE, false))).read(reader, customScalarAdapters);
                        break;
                    default:
                        return new UpdateFavFiatDestinationsMutation.UpdateUser(favoriteFiatDestinations);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateFavFiatDestinationsMutation.UpdateUser value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("favorite_fiat_destinations");
            // Uses the same adapter chain as reading, so a null list goes out as JSON null and the
            // field is still named.
            Adapters.nullable(Adapters.list(Adapters.obj(FavoriteFiatDestinationAdapter.INSTANCE, false))).write(writer, customScalarAdapters, value.getFavoriteFiatDestinations());
        }
    }

    /**
     * Reads and writes one favorite_fiat_destinations entry: { name }.
     */
    public static final class FavoriteFiatDestinationAdapter implements ValueAdapter {
        public static final FavoriteFiatDestinationAdapter INSTANCE = new FavoriteFiatDestinationAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("name");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (UpdateFavFiatDestinationsMutation.FavoriteFiatDestination) value);
        }

        @Override
        public UpdateFavFiatDestinationsMutation.FavoriteFiatDestination read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String name = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        // StringAdapter is the non-null string reader, so a null name value is not
                        // accepted.
                        name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    default:
                        // name is mandatory, so an entry without it throws rather than producing a
                        // destination with no name.
                        Intrinsics.checkNotNull(name);
                        return new UpdateFavFiatDestinationsMutation.FavoriteFiatDestination(name);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateFavFiatDestinationsMutation.FavoriteFiatDestination value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("name");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
        }
    }
}
