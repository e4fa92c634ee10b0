/*
 * Converts the UpdateCustomPropertiesMutation response between JSON and its data classes, with one
 * adapter per level. This class handles the top-level update_user object, UpdateUserAdapter
 * handles that object's client_custom_properties list, and PropertyAdapter handles each list
 * element. Both levels read by looping over selectName until it returns something other than 0,
 * then build their object. Both write the field name followed by the nested value. The untyped
 * write overloads cast and forward to the typed ones.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of UpdateCustomPropertiesMutation: { update_user { client_custom_properties { property } } }.
 */
public final class ClientCustomPropertyItemAdapter implements ValueAdapter {
    /**
     * A single shared instance; the adapter keeps no state between calls.
     */
    public static final ClientCustomPropertyItemAdapter INSTANCE = new ClientCustomPropertyItemAdapter();
    public static final List<String> RESPONSE_NAMES = Arrays.asList("update_user");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (UpdateCustomPropertiesMutation.Data) value);
    }

    @Override
    public UpdateCustomPropertiesMutation.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // Both arguments are checked first, so a null reader fails at once rather than inside the
        // loop.
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        UpdateCustomPropertiesMutation.UpdateUser updateUser = null;
        while (true) {
            // Index 0 is update_user, the only listed name; any other result ends this object.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The nested object is read through UpdateUserAdapter wrapped by Adapters.obj,
                    // the same wrapping that write uses, so reading and writing stay symmetric.
                    updateUser = (UpdateCustomPropertiesMutation.UpdateUser) Adapters.obj(UpdateUserAdapter.INSTANCE, false).read(reader, customScalarAdapters);
                    break;
                default:
                    // A response without update_user fails here instead of producing Data with a
                    // null field.
                    Intrinsics.checkNotNull(updateUser);
                    return new UpdateCustomPropertiesMutation.Data(updateUser);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateCustomPropertiesMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the name and the nested value are written here; the contents of update_user come
        // from UpdateUserAdapter.
        writer.name("update_user");
        Adapters.obj(UpdateUserAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getUpdate_user());
    }

    /**
     * Reads and writes update_user: { client_custom_properties { property } }.
     */
    public static final class UpdateUserAdapter implements ValueAdapter {
        public static final UpdateUserAdapter INSTANCE = new UpdateUserAdapter();
        /**
         * The single field read at this level; its index, 0, is the case handled in read.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("client_custom_properties");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (UpdateCustomPropertiesMutation.UpdateUser) value);
        }

        @Override
        public UpdateCustomPropertiesMutation.UpdateUser read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List clientCustomProperties = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        // Each array element is read through PropertyAdapter, and Adapters.list
                        // handles the array around the elements.
                        clientCustomProperties = Adapters.list(Adapters.obj(PropertyAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
                        break;
                    default:
                        // Only a missing or null client_custom_properties fails; an empty array
                        // passes.
                        Intrinsics.checkNotNull(clientCustomProperties);
                        return new UpdateCustomPropertiesMutation.UpdateUser(clientCustomProperties);
                }
            }
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateCustomPropertiesMutation.UpdateUser value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("client_custom_properties");
            // Mirrors read: the same list-of-PropertyAdapter composition writes the properties
            // back.
            Adapters.list(Adapters.obj(PropertyAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getClient_custom_properties());
        }
    }
}
