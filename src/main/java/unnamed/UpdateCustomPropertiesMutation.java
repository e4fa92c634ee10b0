/*
 * Apollo mutation model that sends a list of custom property items through the
 * UpdateCustomProperties GraphQL document and describes the update_user result that comes back.
 * The outer class holds the items variable and supplies the document text, a fixed id, the name,
 * the result adapter and the variable serialization. Data, UpdateUser and ClientCustomProperty
 * mirror the nested result fields. All four classes compare by their field values, so two
 * mutations with equal item lists are equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCustomPropertiesMutation implements fp2 {
    public static final Companion Companion = new Companion(null);
    /**
     * A required non-null list; the mutation's equals and hashCode rest on it alone.
     */
    public final List items;

    public static final class ClientCustomProperty {
        public final String property;
        /**
         * value may be null while property may not, and equals, hashCode and toString all allow a
         * null value.
         */
        public final String value;

        public ClientCustomProperty(String property, String value) {
            Intrinsics.checkNotNullParameter(property, "property");
            this.property = property;
            this.value = value;
        }

        public final String getProperty() {
            return this.property;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ClientCustomProperty)) {
                return false;
            }
            return Intrinsics.areEqual(this.property, ((ClientCustomProperty) obj).property) && Intrinsics.areEqual(this.value, ((ClientCustomProperty) obj).value);
        }

        public int hashCode() {
            // Combines the two hashes with a multiplier of 31 and counts a null value as 0, so a
            // property hash h with a null value gives h * 31.
            return this.property.hashCode() * 31 + (this.value == null ? 0 : this.value.hashCode());
        }

        public String toString() {
            return "Client_custom_property(property=" + this.property + ", value=" + this.value + ')';
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // This Kotlin marker constructor only delegates to the no-argument one and ignores the
            // marker.
            this();
        }

        public Companion() {
        }

        public final String getDocument() {
            // The mutation takes a non-null list of non-null ClientCustomPropertyItem inputs, and
            // asks for the property and value of each stored custom property after the update.
            return "mutation UpdateCustomProperties($items: [ClientCustomPropertyItem!]!) { update_user(client_custom_properties: $items) { client_custom_properties { property value } } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateUser update_user;

        public Data(UpdateUser update_user) {
            Intrinsics.checkNotNullParameter(update_user, "update_user");
            this.update_user = update_user;
        }

        public final UpdateUser getUpdate_user() {
            return this.update_user;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.update_user, ((Data) obj).update_user);
        }

        public int hashCode() {
            return this.update_user.hashCode();
        }

        public String toString() {
            return "Data(update_user=" + this.update_user + ')';
        }
    }

    public static final class UpdateUser {
        /**
         * May be null, in which case hashCode is 0 and equals matches only another null list.
         */
        public final List client_custom_properties;

        public UpdateUser(List list) {
            this.client_custom_properties = list;
        }

        public final List getClient_custom_properties() {
            return this.client_custom_properties;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateUser)) {
                return false;
            }
            return Intrinsics.areEqual(this.client_custom_properties, ((UpdateUser) obj).client_custom_properties);
        }

        public int hashCode() {
            List list = this.client_custom_properties;
            if (list == null) {
                return 0;
            }
            return list.hashCode();
        }

        public String toString() {
            return "Update_user(client_custom_properties=" + this.client_custom_properties + ')';
        }
    }

    public UpdateCustomPropertiesMutation(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public ValueAdapter adapter() {
        // Result parsing is handed to ClientCustomPropertyItemAdapter, wrapped by
        // Adapters.obj$default.
        return Adapters.obj$default(ClientCustomPropertyItemAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return Companion.getDocument();
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public String id() {
        // A fixed identifier string, returned unchanged for every instance whatever its items.
        return "1c57fc0d539a67c82eca2660437279b134fd4f67132e2f2bad7d2a69df90821d";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the items variable is left entirely to ItemsInputAdapter, which receives the
        // whole mutation.
        ItemsInputAdapter.INSTANCE.write(writer, customScalarAdapters, this);
    }

    @Override
    public String name() {
        // The operation name matches the name used in the document text.
        return "UpdateCustomProperties";
    }

    public String toString() {
        return "UpdateCustomPropertiesMutation(items=" + this.items + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateCustomPropertiesMutation)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, ((UpdateCustomPropertiesMutation) obj).items);
    }

    public int hashCode() {
        return this.items.hashCode();
    }
}
