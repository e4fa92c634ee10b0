package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.AccountTransactionClass;

public final class AccountTransactionClassAdapter implements ValueAdapter {
    public static final AccountTransactionClassAdapter INSTANCE = new AccountTransactionClassAdapter();

    @Override
    public void write(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
        writeTransactionClass(writer, customScalarAdapters, (AccountTransactionClass) value);
    }

    @Override
    public AccountTransactionClass read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
        hy1.h(reader, "reader");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        // The raw string goes through fromRawValue, matching what writeTransactionClass writes via
        // getRawValue.
        String stringNextString = reader.nextString();
        hy1.e(stringNextString);
        return AccountTransactionClass.Companion.fromRawValue(stringNextString);
    }

    public void writeTransactionClass(d12 writer, com.apollographql.apollo3.api.f customScalarAdapters, AccountTransactionClass value) {
        hy1.h(writer, "writer");
        hy1.h(customScalarAdapters, "customScalarAdapters");
        hy1.h(value, "value");
        // Writes the raw value alone, with no name, so the caller must have written the field name
        // already.
        writer.value(value.getRawValue());
    }
}
