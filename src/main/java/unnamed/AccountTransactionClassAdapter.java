/*
 * Maps the transaction_class JSON value to an AccountTransactionClass and back. read takes the
 * next string token and resolves it with AccountTransactionClass.Companion.fromRawValue.
 * writeTransactionClass emits the value's getRawValue string, so a round trip depends on the two
 * agreeing. write(Object) only casts and forwards.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionClassAdapter implements ValueAdapter {
    public static final AccountTransactionClassAdapter INSTANCE = new AccountTransactionClassAdapter();

    @Override
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        writeTransactionClass(writer, customScalarAdapters, (AccountTransactionClass) value);
    }

    @Override
    public AccountTransactionClass read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String stringNextString = reader.nextString();
        // A null token fails here with a NullPointerException, before fromRawValue runs.
        Intrinsics.checkNotNull(stringNextString);
        return AccountTransactionClass.Companion.fromRawValue(stringNextString);
    }

    public void writeTransactionClass(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, AccountTransactionClass value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(value.getRawValue());
    }
}
