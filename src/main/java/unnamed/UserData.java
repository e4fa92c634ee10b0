/*
 * Maps the response of the notification-channels query. adapter() wraps DataAdapter, which walks
 * into user and then notifications_options and hands the four channel lists to
 * NotificationChannelsAdapter. It converts that adapter's Settings2 result into this file's
 * NotificationSettings, and toJson converts the other way. Data, User and NotificationSettings are
 * immutable holders filled only by that adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Query of the user's notification channels: user { notifications_options { client email push
 * sms } }. Without variables, so every instance is interchangeable.
 */
public final class UserData implements j24 {

    @Override
    public ValueAdapter adapter() {
        // Responses are decoded through DataAdapter.
        return Adapters.obj(DataAdapter.INSTANCE, false);
    }

    @Override
    public String document() {
        return "query UserNotificationsOptions { user { notifications_options { client email push sms } } }";
    }

    @Override
    public String id() {
        // id and name return the same operation name.
        return "UserNotificationsOptions";
    }

    @Override
    public String name() {
        return "UserNotificationsOptions";
    }

    /**
     * Writes nothing, since the query has no variables.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
    }

    @Override
    public boolean equals(Object obj) {
        // Matches on the exact class, which agrees with hashCode below because that value is the
        // same for all instances.
        return obj != null && obj.getClass() == UserData.class;
    }

    @Override
    public int hashCode() {
        return UserData.class.hashCode();
    }

    /**
     * user stays null when the response has no user field.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final User user;

        public Data(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * notificationSettings stays null when the user object has no notifications_options field.
     */
    public static final class User {
        public final NotificationSettings notificationSettings;

        public User(NotificationSettings notificationSettings) {
            this.notificationSettings = notificationSettings;
        }

        public NotificationSettings getNotificationSettings() {
            return notificationSettings;
        }
    }

    /** The notification types chosen per channel. */
    public static final class NotificationSettings {
        /**
         * Raw lists, one per channel, taken as given from the Settings2 fields; their element type
         * is set by NotificationChannelsAdapter.
         */
        public final List client;
        public final List email;
        public final List push;
        public final List sms;

        public NotificationSettings(List client, List email, List push, List sms) {
            this.client = client;
            this.email = email;
            this.push = push;
            this.sms = sms;
        }

        public List getClient() {
            return client;
        }

        public List getEmail() {
            return email;
        }

        public List getPush() {
            return push;
        }

        public List getSms() {
            return sms;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof NotificationSettings)) {
                return false;
            }
            NotificationSettings other = (NotificationSettings) o;
            // Objects.equals treats two null lists as equal, and hashCode uses the same four
            // fields, so equal settings hash alike.
            return Objects.equals(client, other.client) && Objects.equals(email, other.email)
                    && Objects.equals(push, other.push) && Objects.equals(sms, other.sms);
        }

        @Override
        public int hashCode() {
            return Objects.hash(client, email, push, sms);
        }

        @Override
        public String toString() {
            return "NotificationSettings(client=" + client + ", email=" + email + ", push=" + push + ", sms=" + sms + ")";
        }
    }

    /** Reads { user { notifications_options { ... } } }; the channel lists go through NotificationChannelsAdapter. */
    public static final class DataAdapter implements ValueAdapter {
        /**
         * USER and OPTIONS each hold one name, so selectName returns 0 only when the next field
         * has that name.
         */
        public static final DataAdapter INSTANCE = new DataAdapter();
        public static final List<String> USER = Arrays.asList("user");
        public static final List<String> OPTIONS = Arrays.asList("notifications_options");

        @Override
        public Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            User user = null;
            // This is a loop rather than a single test, so a repeated user field replaces the
            // earlier one and the last occurrence wins.
            while (reader.selectName(USER) == 0) {
                NotificationSettings settings = null;
                // Only the user object's braces are handled here; notifications_options is read
                // whole by the Adapters.obj call below.
                reader.beginObject();
                while (reader.selectName(OPTIONS) == 0) {
                    NotificationSettingsQuery.Settings2 s = (NotificationSettingsQuery.Settings2) Adapters.obj(NotificationChannelsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    // Copies the four list references out of Settings2 into the local settings
                    // type.
                    settings = new NotificationSettings(s.client, s.email, s.push, s.sms);
                }
                reader.endObject();
                user = new User(settings);
            }
            // Example: a response with no user field gives Data(null), and "user": {} gives a User
            // whose settings are null.
            return new Data(user);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            // user and its settings must both be non-null here, or the field access throws
            // NullPointerException; the braces around the whole response are not written here.
            NotificationSettings s = ((Data) value).user.notificationSettings;
            writer.name("user");
            writer.beginObject();
            writer.name("notifications_options");
            // Rebuilds a Settings2 from the four lists so that the shared
            // NotificationChannelsAdapter writes the same shape that fromJson reads.
            Adapters.obj(NotificationChannelsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters,
                    new NotificationSettingsQuery.Settings2(s.client, s.email, s.push, s.sms));
            writer.endObject();
        }
    }
}
