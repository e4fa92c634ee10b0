/*
 * Converts the update_anti_phishing_code mutation result between JSON and
 * UpdateAntiPhishingCodeData by reading and writing that single string field. One shared INSTANCE
 * serves every call.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AntiPhishingCodeAdapter implements ValueAdapter {
    public static final AntiPhishingCodeAdapter INSTANCE = new AntiPhishingCodeAdapter();
    public static final List RESPONSE_NAMES = ListUtils.singletonList2("update_anti_phishing_code");

    @Override
    public void writeValue(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters, Object obj) {
        // Untyped entry point; a value of any other type fails the cast with ClassCastException.
        write(jsonWriter, customScalarAdapters, (UpdateAntiPhishingCodeMutation.UpdateAntiPhishingCodeData) obj);
    }

    @Override
    public UpdateAntiPhishingCodeMutation.UpdateAntiPhishingCodeData read(JsonReader jsonReader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        // Reads the field each time selectName reports index 0 and stops at the first other
        // result, so a repeated field keeps its last value.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            str = Adapters.StringAdapter.read(jsonReader, customScalarAdapters);
        }
        // If the field never appeared, str is still null when Intrinsics.checkNotNull is applied.
        Intrinsics.checkNotNull(str);
        return new UpdateAntiPhishingCodeMutation.UpdateAntiPhishingCodeData(str);
    }

    public void write(JsonWriter jsonWriter, com.apollographql.apollo3.api.f customScalarAdapters, UpdateAntiPhishingCodeMutation.UpdateAntiPhishingCodeData updateAntiPhishingCodeData) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(updateAntiPhishingCodeData, "value");
        // Writes only the field name and its string value; this method opens and closes no JSON
        // object.
        jsonWriter.name("update_anti_phishing_code");
        Adapters.StringAdapter.writeValue(jsonWriter, customScalarAdapters, updateAntiPhishingCodeData.getUpdateAntiPhishingCode());
    }
}
