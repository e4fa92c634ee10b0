/*
 * Apollo adapter for a payload that carries one string field, payment_id. read loops over the JSON
 * object's names and keeps the string each time the name matches, then builds the payload. write
 * emits the same single field back as a name and a string value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentIdAdapter implements ValueAdapter {

    public static final PaymentIdAdapter INSTANCE = new PaymentIdAdapter();

    /**
     * Name list passed to selectName; index 0 is payment_id.
     */
    public static final List RESPONSE_NAMES = ListUtils.listOf("payment_id");

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload) value);
    }

    @Override
    public CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String str = null;
        // The loop continues while selectName returns 0. Any other result ends it, so a repeated
        // payment_id keeps the last value read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            str = Adapters.StringAdapter.read(reader, customScalarAdapters);
        }
        // If payment_id was never read, str is still null and this check throws, so a response
        // without the field fails to parse.
        Intrinsics.checkNotNull(str);
        return new CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload(str);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateWithdrawalCryptoMutation.CreateWithdrawalCryptoPayload createWithdrawalCryptoPayload) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(createWithdrawalCryptoPayload, "value");
        // Writes only the name and value. Opening and closing the surrounding object is left to
        // the caller.
        writer.name("payment_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, createWithdrawalCryptoPayload.getPayment_id());
    }
}
