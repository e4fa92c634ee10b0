/*
 * Converts NotificationSettingsQuery.Settings2 to and from a JSON object with four keys, client,
 * email, push and sms, each holding a list of notification triggers. Every list is read and
 * written through Adapters.list wrapping NotificationTriggerAdapter.INSTANCE, which decides the
 * element format. fromJson collects the lists until selectName returns no known index, then
 * requires all four. writeValue emits the four keys in the same order and does not open or close
 * the object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelsAdapter implements Adapter {
    public static final NotificationChannelsAdapter INSTANCE = new NotificationChannelsAdapter();
    /**
     * Positions matter: fromJson maps index 0 to client, 1 to email, 2 to push and 3 to sms.
     */
    public static final List FIELD_NAMES = Lists.of(new String[]{"client", "email", "push", "sms"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (NotificationSettingsQuery.Settings2) value);
    }

    @Override
    public NotificationSettingsQuery.Settings2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List client = null;
        List email = null;
        List push = null;
        List sms = null;
        while (true) {
            // Index 3 is handled in the final else, after the branch that ends the object, so the
            // order of these tests is not the key order.
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                client = Adapters.list(NotificationTriggerAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                email = Adapters.list(NotificationTriggerAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (index == 2) {
                push = Adapters.list(NotificationTriggerAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            } else if (index != 3) {
                Intrinsics.checkNotNull(client);
                Intrinsics.checkNotNull(email);
                Intrinsics.checkNotNull(push);
                Intrinsics.checkNotNull(sms);
                return new NotificationSettingsQuery.Settings2(client, email, push, sms);
            } else {
                sms = Adapters.list(NotificationTriggerAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            }
        }
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NotificationSettingsQuery.Settings2 settings2) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(settings2, "value");
        writer.name("client");
        // A fresh list adapter around the trigger adapter is built for each key on every call.
        Adapters.list(NotificationTriggerAdapter.INSTANCE).writeValue(writer, customScalarAdapters, settings2.getClient());
        writer.name("email");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).writeValue(writer, customScalarAdapters, settings2.getEmail());
        writer.name("push");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).writeValue(writer, customScalarAdapters, settings2.getPush());
        writer.name("sms");
        Adapters.list(NotificationTriggerAdapter.INSTANCE).writeValue(writer, customScalarAdapters, settings2.getSms());
    }
}
