/*
 * Reads and writes MarginBalanceSubscription.Data as a JSON object with the single field
 * user_balance_position, whose nested value is handled by AccountBalanceAdapter wrapped through
 * Adapters.obj$default.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class UserBalancePositionAdapter implements ValueAdapter {

    public static final UserBalancePositionAdapter INSTANCE = new UserBalancePositionAdapter();
    public static final List FIELD_NAMES = ListUtils.singletonList2("user_balance_position");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (MarginBalanceSubscription.Data) value);
    }

    @Override
    public MarginBalanceSubscription.Data read(JsonReader reader, CustomScalarAdapters
            customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        MarginBalanceSubscription.UserBalancePosition userBalancePosition = null;
        // selectName returns the index of the matching name in FIELD_NAMES; each 0 reads the
        // nested position and any other result ends the loop, so a repeated field keeps its last
        // value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            userBalancePosition = (MarginBalanceSubscription.UserBalancePosition) Adapters.obj$default(AccountBalanceAdapter.INSTANCE, false, 1, null).read(reader, customScalarAdapters);
        }
        // If user_balance_position never appeared, the value is still null and checkNotNull throws
        // instead of building Data.
        Intrinsics.checkNotNull(userBalancePosition);
        return new MarginBalanceSubscription.Data(userBalancePosition);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters
            customScalarAdapters, MarginBalanceSubscription.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the field name and its nested value are written here; this method does not open or
        // close the enclosing object.
        writer.name("user_balance_position");
        Adapters.obj$default(AccountBalanceAdapter.INSTANCE, false, 1, null).write(writer, customScalarAdapters, value.getUserBalancePosition());
    }
}
