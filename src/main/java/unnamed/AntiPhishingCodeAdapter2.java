/*
 * Converts the user object of the anti-phishing code query to and from GraphQL JSON through one
 * shared singleton: read pulls a single nullable string field named anti_phishing_code and wraps
 * it in AntiPhishingCodeQuery.User, while write casts its Object argument and hands it to
 * writeValue, which emits the same field name and string.
 */
package unnamed;

import com.apollographql.apollo3.api.f;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AntiPhishingCodeAdapter2 implements ValueAdapter {
    public static final AntiPhishingCodeAdapter2 INSTANCE = new AntiPhishingCodeAdapter2();
    /**
     * Field names the reader matches; the only entry sits at index 0, which is why the loop below
     * compares against 0.
     */
    public static final List responseNames = ListUtils.singletonList2("anti_phishing_code");

    @Override
    public void write(JsonWriter writer, f customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (AntiPhishingCodeQuery.User) value);
    }

    @Override
    public AntiPhishingCodeQuery.User read(JsonReader reader, f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        String antiPhishingCode = null;

        // Loops while selectName reports the anti_phishing_code entry and ends on any other
        // result, so a missing field leaves the code null and a repeated one keeps the last value
        // read.
        while (reader.selectName(responseNames) == 0) {
            antiPhishingCode = Adapters.StringAdapter.read(reader, customScalarAdapters);
        }

        return new AntiPhishingCodeQuery.User(antiPhishingCode);
    }

    public void writeValue(JsonWriter writer, f customScalarAdapters, AntiPhishingCodeQuery.User value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.name("anti_phishing_code");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getAntiPhishingCode());
    }
}
