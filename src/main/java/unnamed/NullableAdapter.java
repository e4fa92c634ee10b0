/*
 * Maps between a JSON value that may be null and an Option. Reading gives Option.Absent for a JSON
 * null and an Option.Present wrapping the inner adapter's result otherwise; writing reverses this.
 * write only casts its argument to Option and calls writeValue, so any other argument type throws
 * ClassCastException.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter that reads a JSON null as an absent Option and anything else
 * as a present Option holding the wrapped adapter's value.
 */
public final class NullableAdapter implements ValueAdapter {
    public final ValueAdapter wrappedAdapter;

    public NullableAdapter(ValueAdapter valueAdapter) {
        Intrinsics.checkNotNullParameter(valueAdapter, "wrappedAdapter");
        this.wrappedAdapter = valueAdapter;
    }

    @Override
    public void write(JsonWriter nullablesJsonWriter, CustomScalarAdapters customScalarAdapters, Object option) {
        writeValue(nullablesJsonWriter, customScalarAdapters, (Option) option);
    }

    @Override
    public Option read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Intrinsics.checkNotNullParameter(reader, "reader");

        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        Option immediately;

        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token is consumed so the reader sits past this value when read returns.
            reader.skipValue();
            immediately = Option.Absent.INSTANCE;
        } else {
            immediately = new Option.Present(this.wrappedAdapter.read(reader, customScalarAdapters));
        }

        return immediately;

    }

    public void writeValue(JsonWriter nullablesJsonWriter, CustomScalarAdapters customScalarAdapters, Option option) {
        Intrinsics.checkNotNullParameter(nullablesJsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(option, "value");


        if (option instanceof Option.Present) {
            this.wrappedAdapter.write(nullablesJsonWriter, customScalarAdapters, ((Option.Present) option).getValue());
        } else {
            // Any option that is not Present, such as Absent, is written as JSON null, which read
            // turns back into Absent.
            nullablesJsonWriter.nullValue();
        }
    }
}
