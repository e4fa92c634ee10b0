/*
 * Describes a GraphQL mutation that sends a NotificationOptions value and reads back the user's
 * updated notification channel lists. It supplies the operation text, name and fixed id, writes
 * its options through UpdateNotificationsOptionsVariablesAdapter, and parses responses with
 * UpdateUserMutationAdapter into a Data holding an UpdateUser, which holds NotificationsOptions
 * with client, email, push and sms lists. The nested classes are immutable value holders with
 * field-by-field equals, hashCode and toString. Two mutations are equal when their options are
 * equal.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateNotificationsOptionsMutation implements fp2 {
    public final NotificationOptions options;

    /**
     * One shared holder of the operation text, returned by document on every call.
     */
    public static final MutationDocument companion = new MutationDocument();

    public UpdateNotificationsOptionsMutation(NotificationOptions notificationOptions) {
        Intrinsics.checkNotNullParameter(notificationOptions, "options");
        this.options = notificationOptions;
    }

    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final UpdateUser updateUser;

        public Data(UpdateUser updateUser) {
            // update_user is required; null is rejected, reported under the GraphQL field name.
            Intrinsics.checkNotNullParameter(updateUser, "update_user");
            this.updateUser = updateUser;
        }

        public final UpdateUser getUpdateUser() {
            return this.updateUser;
        }

        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Data)) {
                return false;
            }

            Data data = (Data) obj;

            if (!Intrinsics.areEqual(this.updateUser, data.updateUser)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Never null here, since the constructor rejects null.
            return this.updateUser.hashCode();
        }

        @Override
        public String toString() {
            return "Data(update_user=" + this.updateUser + ")";
        }
    }

    public final NotificationOptions getOptions() {
        return this.options;
    }

    public static final class MutationDocument {
        public MutationDocument() {}

        public final String getDocument() {
            // The selection set asks for the same four channel fields that NotificationsOptions
            // holds.
            return "mutation UpdateNotificationsOptions($options: NotificationOptionsArgs!) { update_user(notifications_options: $options) { notifications_options { client email push sms } } }";
        }
    }

    public static final class UpdateUser {
        /**
         * Not checked for null. hashCode maps null to 0, and equals compares through
         * Intrinsics.areEqual.
         */
        public final NotificationsOptions notificationsOptions;

        public UpdateUser(NotificationsOptions notificationsOptions) {
            this.notificationsOptions = notificationsOptions;
        }

        public final NotificationsOptions getNotificationsOptions() {
            return this.notificationsOptions;
        }

        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }

            if (!(obj instanceof UpdateUser)) {
                return false;
            }

            UpdateUser updateUser = (UpdateUser) obj;

            if (!Intrinsics.areEqual(this.notificationsOptions, updateUser.notificationsOptions)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            NotificationsOptions notificationsOptions = this.notificationsOptions;
            if (notificationsOptions == null) {
                return 0;
            }
            return notificationsOptions.hashCode();
        }

        @Override
        public String toString() {
            // Labels use the GraphQL field names rather than the Java ones.
            return "Update_user(notifications_options=" + this.notificationsOptions + ")";
        }
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Writing the $options variable is left entirely to the variables adapter.
        UpdateNotificationsOptionsVariablesAdapter.INSTANCE.writeVariables(writer, customScalarAdapters, this);
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(UpdateUserMutationAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return companion.getDocument();
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof UpdateNotificationsOptionsMutation)) {
            return false;
        }

        UpdateNotificationsOptionsMutation updateNotificationsOptionsMutation = (UpdateNotificationsOptionsMutation) obj;

        if (!Intrinsics.areEqual(this.options, updateNotificationsOptionsMutation.options)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // options cannot be null, since the constructor checks it.
        return this.options.hashCode();
    }

    @Override
    public String id() {
        return "460bcb142d04d36f44c04e38b7e726a1be1bde0f71b2b6805628140b5167c71c";
    }

    @Override
    public String name() {
        // Matches the operation name declared in the document text.
        return "UpdateNotificationsOptions";
    }

    @Override
    public String toString() {
        return "UpdateNotificationsOptionsMutation(options=" + this.options + ")";
    }

    public static final class NotificationsOptions {
        public final List client;
        public final List email;
        public final List push;
        public final List sms;

        /**
         * The third parameter holds the push channels and is checked under the name "push".
         */
        public NotificationsOptions(List client, List email, List list, List sms) {
            Intrinsics.checkNotNullParameter(client, "client");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(list, "push");
            Intrinsics.checkNotNullParameter(sms, "sms");
            this.client = client;
            this.email = email;
            this.push = list;
            this.sms = sms;
        }

        public final List getClient() {
            return this.client;
        }

        public final List getEmail() {
            return this.email;
        }

        public final List getPush() {
            return this.push;
        }

        public final List getSms() {
            return this.sms;
        }

        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }

            if (!(obj instanceof NotificationsOptions)) {
                return false;
            }

            NotificationsOptions notificationsOptions = (NotificationsOptions) obj;

            if (!Intrinsics.areEqual(this.client, notificationsOptions.client)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.email, notificationsOptions.email)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.push, notificationsOptions.push)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.sms, notificationsOptions.sms)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination: with part hashes 1, 2, 3 and 4 it gives
            // ((1*31+2)*31+3)*31+4 = 31810.
            return (((((this.client.hashCode() * 31) + this.email.hashCode()) * 31) + this.push.hashCode()) * 31) + this.sms.hashCode();
        }

        @Override
        public String toString() {
            return "Notifications_options(client=" + this.client + ", email=" + this.email + ", push=" + this.push + ", sms=" + this.sms + ")";
        }
    }
}
