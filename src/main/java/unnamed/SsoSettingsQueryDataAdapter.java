/*
 * Reads and writes the SsoSettingsQuery response with one adapter per object level: the outer
 * adapter handles sso_settings, SsoSettings handles trader, and Trader handles its four string
 * fields. Each fromJson loops over the names selectName matches and keeps the last value seen for
 * each. It builds its object on the first other index, and fails if a required value never
 * arrived. Each toJson writes every field in a fixed order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

/**
 * Response adapter of SsoSettingsQuery: { sso_settings { trader { domain client_id type pool_id } } }.
 */
public final class SsoSettingsQueryDataAdapter implements ValueAdapter<SsoSettingsQuery.Data> {
    public static final SsoSettingsQueryDataAdapter INSTANCE = new SsoSettingsQueryDataAdapter();
    /**
     * The case numbers in fromJson are indices into this list, so the list's order and the switch
     * have to change together.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("sso_settings");

    @Override
    public SsoSettingsQuery.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        SsoSettingsQuery.SsoSettings ssoSettings = null;
        while (true) {
            switch (select(reader, RESPONSE_NAMES)) {
                case 0:
                    // Nested objects go through Adapters.obj with the SsoSettings adapter. A
                    // repeated key simply overwrites the earlier value.
                    ssoSettings = Adapters.obj(SsoSettings.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // Any index other than 0 ends reading. If sso_settings never appeared, this
                    // check fails instead of building Data with null.
                    Intrinsics.checkNotNull(ssoSettings);
                    return new SsoSettingsQuery.Data(ssoSettings);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SsoSettingsQuery.Data value) {
        writer.name("sso_settings");
        Adapters.obj(SsoSettings.INSTANCE, false).toJson(writer, customScalarAdapters, value.ssoSettings);
    }

    /**
     * Shared by the nested adapters. It returns the index of the matched name in the given list.
     */
    static int select(JsonReader reader, List<String> names) {
        return reader.selectName(names);
    }

    public static final class SsoSettings implements ValueAdapter<SsoSettingsQuery.SsoSettings> {
        public static final SsoSettings INSTANCE = new SsoSettings();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("trader");

        @Override
        public SsoSettingsQuery.SsoSettings fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            SsoSettingsQuery.Trader trader = null;
            while (true) {
                switch (select(reader, RESPONSE_NAMES)) {
                    case 0:
                        trader = Adapters.obj(Trader.INSTANCE, false).fromJson(reader, customScalarAdapters);
                        continue;
                    default:
                        // trader is required, so a settings object without it fails here.
                        Intrinsics.checkNotNull(trader);
                        return new SsoSettingsQuery.SsoSettings(trader);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SsoSettingsQuery.SsoSettings value) {
            writer.name("trader");
            Adapters.obj(Trader.INSTANCE, false).toJson(writer, customScalarAdapters, value.trader);
        }
    }

    public static final class Trader implements ValueAdapter<SsoSettingsQuery.Trader> {
        public static final Trader INSTANCE = new Trader();
        /**
         * Indices 0 to 3 map to domain, client_id, type and pool_id in the switch below.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("domain", "client_id", "type", "pool_id");

        @Override
        public SsoSettingsQuery.Trader fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            String domain = null;
            String clientId = null;
            String type = null;
            String poolId = null;
            while (true) {
                switch (select(reader, RESPONSE_NAMES)) {
                    case 0:
                        domain = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 1:
                        clientId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 2:
                        type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    case 3:
                        // pool_id is the one optional field. It is read with the nullable string
                        // adapter and never checked.
                        poolId = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    default:
                        // domain, client_id and type are required; if any of them is missing, the
                        // object is not built.
                        Intrinsics.checkNotNull(domain);
                        Intrinsics.checkNotNull(clientId);
                        Intrinsics.checkNotNull(type);
                        return new SsoSettingsQuery.Trader(domain, clientId, type, poolId);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SsoSettingsQuery.Trader value) {
            writer.name("domain");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.domain);
            writer.name("client_id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.clientId);
            writer.name("type");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type);
            writer.name("pool_id");
            // pool_id is written even when null, through the nullable adapter.
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.poolId);
        }
    }
}
