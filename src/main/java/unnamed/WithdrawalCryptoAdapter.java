/*
 * Reads and writes the Data of a crypto withdrawal mutation. Its single field
 * "create_withdrawal_crypto" holds a nested object that PaymentIdAdapter handles through
 * Adapters.obj. fromJson keeps reading while selectName matches that one name, then requires that
 * a payload was read. writeValue writes the same single field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalCryptoAdapter implements Adapter {
    public static final WithdrawalCryptoAdapter INSTANCE = new WithdrawalCryptoAdapter();
    /**
     * Only index 0 can match, and the read loop runs only on that result.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf("create_withdrawal_crypto");

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(jsonWriter, customScalarAdapters, (CreateWithdrawalCryptoMutation.Data) value);
    }

    @Override
    public CreateWithdrawalCryptoMutation.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload createWithdrawalCrypto = null;

        // Ends at the first result other than 0. If the key appears more than once, the last
        // payload read is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            createWithdrawalCrypto = (CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload) Adapters.obj(PaymentIdAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }

        // If the key never appeared, the payload is still null and checkNotNull throws
        // NullPointerException.
        Intrinsics.checkNotNull(createWithdrawalCrypto);
        return new CreateWithdrawalCryptoMutation.Data(createWithdrawalCrypto);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateWithdrawalCryptoMutation.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("create_withdrawal_crypto");
        // Writes only the name and the nested object. The caller must already have opened the
        // enclosing object.
        Adapters.obj(PaymentIdAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getCreate_withdrawal_crypto());
    }
}
