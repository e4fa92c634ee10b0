/*
 * Turns the options argument of the notification-options mutation into GraphQL variables JSON. The
 * outer adapter writes the single $options name and passes the options object to
 * NotificationOptionsInputAdapter, which writes each channel list through a nested adapter chain.
 * Both adapters are write-only: their read methods throw because these types are only ever sent as
 * input.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the variables of UpdateNotificationsOptionsMutation: $options.
 */
public final class UpdateNotificationsOptionsVariablesAdapter implements ValueAdapter {
    public static final UpdateNotificationsOptionsVariablesAdapter INSTANCE = new UpdateNotificationsOptionsVariablesAdapter();

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // Routes the untyped call to writeVariables; a value that is not this mutation fails with
        // ClassCastException.
        writeVariables(writer, customScalarAdapters, (UpdateNotificationsOptionsMutation) value);
    }

    @Override
    public UpdateNotificationsOptionsMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Variables are never parsed from a response, so any read attempt is a programming error
        // and fails at once with IllegalStateException.
        throw new IllegalStateException("Input type used in output position");
    }

    public void writeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateNotificationsOptionsMutation value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("options");
        // options is required and is written as a nested JSON object whose fields the inner
        // adapter controls.
        Adapters.obj(NotificationOptionsInputAdapter.INSTANCE, false).write(writer, customScalarAdapters, value.getOptions());
    }

    /**
     * Writes a NotificationOptionsArgs input: client, email, push and sms, each only when present.
     */
    public static final class NotificationOptionsInputAdapter implements ValueAdapter {
        public static final NotificationOptionsInputAdapter INSTANCE = new NotificationOptionsInputAdapter();

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (NotificationOptions) value);
        }

        @Override
        public NotificationOptions read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // Same write-only rule as the outer adapter's read.
            throw new IllegalStateException("Input type used in output position");
        }

        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NotificationOptions value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            // A channel whose Option is absent is left out of the JSON entirely, while a Present
            // channel is written even when its list is null.
            if (value.getClient() instanceof Option.Present) {
                writer.name("client");
                // present unwraps the Option, nullable writes a null list as JSON null, and list
                // writes each trigger through NotificationTriggerAdapter.
                Adapters.present(Adapters.nullable(Adapters.list(NotificationTriggerAdapter.INSTANCE))).write(writer, customScalarAdapters, (Option.Present) value.getClient());
            }
            if (value.getEmail() instanceof Option.Present) {
                writer.name("email");
                // Same chain as client; the four blocks differ only in field name and getter, so a
                // new channel would copy this pattern.
                Adapters.present(Adapters.nullable(Adapters.list(NotificationTriggerAdapter.INSTANCE))).write(writer, customScalarAdapters, (Option.Present) value.getEmail());
            }
            if (value.getPush() instanceof Option.Present) {
                writer.name("push");
                // Push follows the same absent-or-present rule as the other channels.
                Adapters.present(Adapters.nullable(Adapters.list(NotificationTriggerAdapter.INSTANCE))).write(writer, customScalarAdapters, (Option.Present) value.getPush());
            }
            if (value.getSms() instanceof Option.Present) {
                writer.name("sms");
                // sms is the last optional channel, so an options object with all four channels
                // absent is written as an empty object.
                Adapters.present(Adapters.nullable(Adapters.list(NotificationTriggerAdapter.INSTANCE))).write(writer, customScalarAdapters, (Option.Present) value.getSms());
            }
        }
    }
}
