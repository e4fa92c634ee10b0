/*
 * GraphQL query with no variables that fetches notification settings as four lists: client, email,
 * push and sms. The Apollo runtime takes the query text from document along with name and id, and
 * uses adapter to turn the response into Data, which wraps one Settings2 holding the four lists.
 * The query carries no state, so every instance equals every other and all of them share one hash
 * code.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class NotificationSettingsQuery implements j24 {
    /**
     * Single shared holder for the query text, which is a constant.
     */
    public static final NotificationSettingsQuery.QueryDocument QUERY_DOCUMENT = new NotificationSettingsQuery.QueryDocument((DefaultConstructorMarker)null);

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        // Responses are parsed through NotificationSettingsDataAdapter wrapped as an object
        // adapter.
        return Adapters.obj$default(NotificationSettingsDataAdapter.INSTANCE, false, 1, (Object)null);
    }

    @Override
    public String document() {
        return QUERY_DOCUMENT.getText();
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // Equality is by exact class only, so any two instances are equal and a subclass instance
        // never is.
        if (other != null && other.getClass() == NotificationSettingsQuery.class) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Based on the class alone, matching equals so that equal instances hash alike.
        return Reflection.getOrCreateKotlinClass(NotificationSettingsQuery.class).hashCode();
    }

    @Override
    public String id() {
        // A fixed identifier, returned unchanged for every instance.
        return "55a27b5e751371d50c5885e5796abc87e330a6173e2237eb5733a4cc0104f02e";
    }

    @Override
    public String name() {
        return "NotificationSettings";
    }

    public static final class QueryDocument {
        /**
         * The marker argument is ignored; both constructors produce the same empty holder.
         */
        public QueryDocument(DefaultConstructorMarker marker) {
            this();
        }

        public QueryDocument() {
        }

        public final String getText() {
            // The four selected fields match the four lists held by Settings2.
            return "query NotificationSettings { notification_settings { client email push sms } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final NotificationSettingsQuery.Settings2 notification_settings;

        public Data(Settings2 notification_settings) {
            // A missing notification_settings is rejected here with an exception, so
            // getNotification_settings never returns null.
            Intrinsics.checkNotNullParameter(notification_settings, "notification_settings");
            this.notification_settings = notification_settings;
        }

        public final NotificationSettingsQuery.Settings2 getNotification_settings() {
            return this.notification_settings;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NotificationSettingsQuery.Data)) {
                return false;
            } else {
                NotificationSettingsQuery.Data another = (NotificationSettingsQuery.Data)other;
                // areEqual tolerates null on either side, so equality rests on the wrapped
                // settings alone.
                if (!Intrinsics.areEqual(this.notification_settings, another.notification_settings)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.notification_settings.hashCode();
        }

        @Override
        public String toString() {
            return "Data(notification_settings=" + this.notification_settings + ")";
        }
    }

    public static final class Settings2 {
        public final List client;
        public final List email;
        public final List push;
        public final List sms;

        /**
         * All four lists are required; a null one throws before any field is set.
         */
        public Settings2(List client, List email, List push, List sms) {
            Intrinsics.checkNotNullParameter(client, "client");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(push, "push");
            Intrinsics.checkNotNullParameter(sms, "sms");
            this.client = client;
            this.email = email;
            this.push = push;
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
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NotificationSettingsQuery.Settings2)) {
                return false;
            } else {
                NotificationSettingsQuery.Settings2 another = (NotificationSettingsQuery.Settings2)other;
                if (!Intrinsics.areEqual(this.client, another.client)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.email, another.email)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.push, another.push)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.sms, another.sms)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the four hashes in field order with multiplier 31, comparing the same
            // fields as equals, so equal settings give equal hashes.
            return ((this.client.hashCode() * 31 + this.email.hashCode()) * 31 + this.push.hashCode()) * 31 + this.sms.hashCode();
        }

        @Override
        public String toString() {
            // The label uses the response field name notification_settings rather than the class
            // name.
            return "Notification_settings(client=" + this.client + ", email=" + this.email + ", push=" + this.push + ", sms=" + this.sms + ")";
        }
    }
}
