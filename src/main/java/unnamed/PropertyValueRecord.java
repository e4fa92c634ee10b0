/*
 * Describes a GraphQL query with no variables for the user's custom properties, and turns its JSON
 * answer into Data holding an optional User with its list of properties. adapter() gives the
 * reader for the whole answer: DataAdapter reads the user object through UserAdapter, which reads
 * the property list through PropertyAdapter, and write runs the same chain the other way.
 * document(), name() and id() give the operation text, its name and the fixed identifier that go
 * with it.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The user's custom properties, as UpdateCustomPropertiesMutation sets them: { user {
 * client_custom_properties { property } } }. No variables, so every instance is equal.
 */
public final class PropertyValueRecord implements j24 {

    public PropertyValueRecord() {}

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        /**
         * Null when the answer has no user field or a null one.
         */
        public final User user;

        public Data(User user) {
            this.user = user;
        }

        public final User getUser() {
            return this.user;
        }

        @Override
        public boolean equals(Object obj) {
            // Intrinsics.areEqual accepts nulls, so two Data whose user is null are equal.
            return this == obj || (obj instanceof Data && Intrinsics.areEqual(this.user, ((Data) obj).user));
        }

        @Override
        public int hashCode() {
            // A null user hashes to 0, which agrees with equals treating two null users as equal.
            return this.user == null ? 0 : this.user.hashCode();
        }

        @Override
        public String toString() {
            return "Data(user=" + this.user + ")";
        }
    }

    public static final class User {
        public final List<UpdateCustomPropertiesMutation.ClientCustomProperty> clientCustomProperties;

        public User(List<UpdateCustomPropertiesMutation.ClientCustomProperty> client_custom_properties) {
            // The list is never null after this check, so equals, hashCode and toString use it
            // without checking.
            Intrinsics.checkNotNullParameter(client_custom_properties, "client_custom_properties");
            this.clientCustomProperties = client_custom_properties;
        }

        public final List<UpdateCustomPropertiesMutation.ClientCustomProperty> getClientCustomProperties() {
            return this.clientCustomProperties;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof User && this.clientCustomProperties.equals(((User) obj).clientCustomProperties));
        }

        @Override
        public int hashCode() {
            return this.clientCustomProperties.hashCode();
        }

        @Override
        public String toString() {
            return "User(client_custom_properties=" + this.clientCustomProperties + ")";
        }
    }

    /** Reads { user { client_custom_properties [...] } }; user may be null. */
    public static final class DataAdapter implements ValueAdapter {
        public static final DataAdapter INSTANCE = new DataAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("user");

        @Override
        public Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            User user = null;
            // selectName returns 0 only for "user", the single entry in RESPONSE_NAMES. Any other
            // result ends the loop, and if the field never appears, user stays null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                user = (User) Adapters.nullable(Adapters.obj(UserAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
            }
            return new Data(user);
        }

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            writer.name("user");
            Adapters.nullable(Adapters.obj(UserAdapter.INSTANCE, false)).write(writer, customScalarAdapters, ((Data) value).getUser());
        }
    }

    public static final class UserAdapter implements ValueAdapter {
        public static final UserAdapter INSTANCE = new UserAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("client_custom_properties");

        @Override
        public User read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            List properties = null;
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                properties = (List) Adapters.list(Adapters.obj(PropertyAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
            }
            // client_custom_properties is required. If the loop never met it, properties is still
            // null, and this check throws instead of building a User.
            Intrinsics.checkNotNull(properties);
            return new User(properties);
        }

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            writer.name("client_custom_properties");
            Adapters.list(Adapters.obj(PropertyAdapter.INSTANCE, false)).write(writer, customScalarAdapters, ((User) value).getClientCustomProperties());
        }
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        // Only checks its arguments: the query has no variables, so nothing is written.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // Wraps DataAdapter with Adapters.obj, the same way DataAdapter and UserAdapter read their
        // nested objects.
        return Adapters.obj(DataAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        return "query CustomProperties { user { client_custom_properties { property value } } }";
    }

    @Override
    public String name() {
        return "CustomProperties";
    }

    @Override
    public String id() {
        return "1ec26a8a264c4e0ffce32e09313ac91e1b539a3513895b708b59e6ad2c7e1599";
    }

    @Override
    public boolean equals(Object other) {
        // Any other instance of exactly this class is equal, since there are no fields to compare.
        return other != null && other.getClass() == PropertyValueRecord.class;
    }

    @Override
    public int hashCode() {
        // This is the hash of the class object, so every instance gets the same value, as equals
        // requires.
        return Reflection.getOrCreateKotlinClass(PropertyValueRecord.class).hashCode();
    }
}
