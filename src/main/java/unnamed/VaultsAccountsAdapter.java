/*
 * Apollo JSON adapter for a query result whose only field, "vaults_accounts", holds a list of
 * objects. read composes VaultAccountAdapter into object and list adapters to parse the array into
 * VaultsAccountsQuery.Data, and writeValue writes the same name and serialises
 * getVaults_accounts() through the same composition.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class VaultsAccountsAdapter implements Adapter {
    public static final VaultsAccountsAdapter INSTANCE = new VaultsAccountsAdapter();
    public static final List RESPONSE_NAMES = ListUtils.listOf("vaults_accounts");

    @Override
    public void write(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        writeValue(jsonWriter, customScalarAdapters, (VaultsAccountsQuery.Data) obj);
    }

    @Override
    public VaultsAccountsQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        // A result of 0 means the current name is "vaults_accounts"; any other result ends the
        // loop, so a response without that field leaves list null and checkNotNull below throws.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            list = Adapters.list(Adapters.obj$default(VaultAccountAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(list);
        return new VaultsAccountsQuery.Data(list);
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsAccountsQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("vaults_accounts");
        Adapters.list(Adapters.obj$default(VaultAccountAdapter.INSTANCE, false, 1, null)).writeValue(writer, customScalarAdapters, value.getVaults_accounts());
    }
}
