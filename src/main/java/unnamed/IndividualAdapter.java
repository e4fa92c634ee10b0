/*
 * Converts the individual KYC preferences between JSON and KycPreferencesQuery.Individual through
 * one shared instance. fromJson reads fields by their position in FIELD_NAMES until the reader
 * reports no further known name, and writeValue emits the same two fields in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the "individual" KYC preferences: provider_url and enabled, as
 * ProviderConfigAdapter does for "corporate".
 */
public final class IndividualAdapter implements Adapter {
   public static final IndividualAdapter instance = new IndividualAdapter();
   /**
    * Order matters: selectName returns the index in this list, which fromJson maps to 0 for
    * provider_url and 1 for enabled.
    */
   public static final List FIELD_NAMES = Lists.listOf(new String[]{"provider_url", "enabled"});

   @Override
   public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) {
      // Any value other than an Individual fails this cast.
      writeValue(writer, customScalarAdapters, (KycPreferencesQuery.Individual) value);
   }

   @Override
   public KycPreferencesQuery.Individual fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // A field that never appears keeps null here.
      String providerUrl = null;
      Boolean enabled = null;
      while (true) {
         int index = reader.selectName(FIELD_NAMES);
         if (index == 0) {
            providerUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
         } else if (index == 1) {
            enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
         } else {
            // enabled must have been read with a non-null value or this throws, while providerUrl
            // may be null.
            Intrinsics.checkNotNull(enabled);
            return new KycPreferencesQuery.Individual(providerUrl, enabled);
         }
      }
   }

   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, KycPreferencesQuery.Individual value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("provider_url");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getProviderUrl());
      writer.name("enabled");
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled());
   }
}
