/*
 * Apollo JSON adapter for an SSO settings object holding one nested "trader" object, read and
 * written through the Trader adapter wrapped by Adapters.obj. fromJson keeps reading while the
 * next name matches "trader", then requires that one was read. writeTrader writes the name and the
 * nested value without beginning or ending the enclosing object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TraderAdapter implements Adapter {
    public static final TraderAdapter INSTANCE = new TraderAdapter();
    public static final List TRADER_NAMES = CollectionsKt.listOf("trader");

    @Override
    public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
        // A value that is not an SsoSettings fails the cast before any output.
        writeTrader(writer, customScalarAdapters, (SsoSettingsQuery.SsoSettings) value);
    }

    
    @Override
    public SsoSettingsQuery.SsoSettings fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        SsoSettingsQuery.Trader trader = null;
        while (true) {
            int selectName = reader.selectName(TRADER_NAMES);
            // Any index other than 0 ends the loop, and checkNotNull throws if no trader was read.
            // A repeated "trader" key keeps the last value.
            if (selectName != 0) {
                Intrinsics.checkNotNull(trader);
                return new SsoSettingsQuery.SsoSettings(trader);
            }
            trader = (SsoSettingsQuery.Trader) Adapters.obj$default(SsoSettingsQueryDataAdapter.Trader.INSTANCE, false, 1, null).fromJson(reader, customScalarAdapters);
        }
    }

    
    public void writeTrader(d12 writer, CustomScalarAdapters customScalarAdapters, SsoSettingsQuery.SsoSettings value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("trader");
        Adapters.obj$default(SsoSettingsQueryDataAdapter.Trader.INSTANCE, false, 1, null).toJson(writer, customScalarAdapters, value.getTrader());
    }
}
