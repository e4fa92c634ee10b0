/*
 * Reads and writes the corporate KYC preferences object, whose two fields are provider_url and
 * enabled, through Apollo's JSON reader and writer. fromJson matches names against FIELD_NAMES by
 * position, and writeValue emits the same two names in the same order into an object the caller
 * has opened.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderConfigAdapter implements Adapter {
   public static final ProviderConfigAdapter instance = new ProviderConfigAdapter();
   /**
    * Order matters: fromJson treats each name's position in this list as its index.
    */
   public static final List FIELD_NAMES;

   @Override
   public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
      writeValue(writer, customScalarAdapters, (KycPreferencesQuery.Corporate) value);
   }

   @Override
   public KycPreferencesQuery.Corporate fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String providerUrl = null;
      Boolean enabled = null;

      while(true) {
         // Index 0 is provider_url and 1 is enabled; any other index ends the loop and builds the
         // result, so a repeated field keeps its last value.
         int index = reader.selectName(FIELD_NAMES);
         if (index == 0) {
            providerUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
         } else {
            if (index != 1) {
               // enabled must have been read, or checkNotNull throws; providerUrl is passed on as
               // read, and is null if it never appeared.
               Intrinsics.checkNotNull(enabled);
               boolean enabledValue = enabled;
               return new KycPreferencesQuery.Corporate(providerUrl, enabledValue);
            }

            enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }

   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, KycPreferencesQuery.Corporate value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("provider_url");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getProviderUrl());
      writer.name("enabled");
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled());
   }

   static {
      List fieldNames = Lists.listOf(new String[]{"provider_url", "enabled"});
      FIELD_NAMES = fieldNames;
   }
}
