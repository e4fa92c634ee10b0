/*
 * Converts between JSON and KycUserData.Data, whose only content is a list of objects handled by
 * KycAdapter. Callers use the single shared INSTANCE. The Object-typed toJson casts its value and
 * forwards it to the typed overload.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class KycUserDataAdapter implements Adapter {

    public static final KycUserDataAdapter INSTANCE = new KycUserDataAdapter();

    public static final List<String> RESPONSE_NAMES = ListUtils.singletonList2("kyc_user_data");

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (KycUserData.Data) value);
    }

    @Override
    public KycUserData.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // selectName returns 0 only for kyc_user_data, the single entry in RESPONSE_NAMES; any
        // other result ends the loop. A repeated key overwrites the list read earlier.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(KycAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
        }
        // Throws if the field never appeared, so a response without kyc_user_data fails here
        // instead of building Data with a null list.
        Intrinsics.checkNotNull(list);
        return new KycUserData.Data(list);
    }

    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, KycUserData.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("kyc_user_data");
        Adapters.list(Adapters.obj$default(KycAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getKycUserData());
    }
}
