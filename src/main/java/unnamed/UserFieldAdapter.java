/*
 * Maps the user object of FavFiatDestinationsQuery to and from JSON. The object has a single
 * field, a nullable list of objects each handled by BankDetailsAdapter. read collects that field
 * until selectName yields no match and then builds the User, and write emits the field back under
 * the same name.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the user of FavFiatDestinationsQuery: { favorite_fiat_destinations { ... } }.
 */
public final class UserFieldAdapter implements ValueAdapter {
    public static final UserFieldAdapter INSTANCE = new UserFieldAdapter();
    /**
     * Index 0 of this list is the only case that read handles.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("favorite_fiat_destinations");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // The cast makes this call resolve to the typed overload below; without it the method
        // would call itself.
        write(writer, customScalarAdapters, (FavFiatDestinationsQuery.User) value);
    }

    @Override
    public FavFiatDestinationsQuery.User read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List favoriteFiatDestinations = null;
        while (true) {
            // A repeated field overwrites the earlier value, and when the field never appears the
            // list stays null.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    favoriteFiatDestinations = (List) Adapters.nullable(Adapters.list(Adapters.obj(BankDetailsAdapter.INSTANCE, false))).read(reader, customScalarAdapters);
                    break;
                default:
                    // Any other selectName result ends reading and returns the User built so far.
                    return new FavFiatDestinationsQuery.User(favoriteFiatDestinations);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, FavFiatDestinationsQuery.User value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // The name is written even when the list is null, and the nullable adapter writes that
        // value.
        writer.name("favorite_fiat_destinations");
        Adapters.nullable(Adapters.list(Adapters.obj(BankDetailsAdapter.INSTANCE, false))).write(writer, customScalarAdapters, value.getFavoriteFiatDestinations());
    }
}
