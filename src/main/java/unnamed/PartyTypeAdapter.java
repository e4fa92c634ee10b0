/*
 * Reads and writes the KycPreferences GraphQL object as JSON through Apollo adapters, using two
 * optional fields, individual and corporate. read walks the object's names, matches each by index
 * against TYPES and builds the result once a name falls outside both cases. writeValue emits both
 * fields in that same order and writes null for an absent one. Each field goes through a nullable
 * object adapter that wraps the field's own adapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PartyTypeAdapter implements ValueAdapter {
  public static final PartyTypeAdapter INSTANCE = new PartyTypeAdapter();

  /**
   * The order is significant, because read maps index 0 to individual and index 1 to corporate.
   */
  public static final List TYPES = Lists.of("individual", "corporate");

  @Override public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // Casts the untyped value, so anything that is not a KycPreferences fails with
    // ClassCastException.
    writeValue(writer, customScalarAdapters, (KycPreferencesQuery.KycPreferences) value);
  }

  @Override public KycPreferencesQuery.KycPreferences read(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    KycPreferencesQuery.Individual individual = null;
    KycPreferencesQuery.Corporate corporate = null;
    while (true) {
      // Any result other than 0 or 1 ends the loop and builds the object, so a field missing from
      // the JSON stays null.
      switch (reader.selectName(TYPES)) {
        case 0:
          individual = (KycPreferencesQuery.Individual) Adapters.nullable(Adapters.obj$default(IndividualAdapter.instance, false, 1, null)).read(reader, customScalarAdapters);
          continue;

        case 1:
          corporate = (KycPreferencesQuery.Corporate) Adapters.nullable(Adapters.obj$default(ProviderConfigAdapter.instance, false, 1, null)).read(reader, customScalarAdapters);
          continue;
        default:
            return new KycPreferencesQuery.KycPreferences(individual, corporate);
      }
    }
  }

  public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      KycPreferencesQuery.KycPreferences value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // value must be non-null, but either of its two fields may be null; each is then written as
    // JSON null under its name.
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("individual");
    Adapters.nullable(Adapters.obj$default(IndividualAdapter.instance, false, 1, null)).write(writer, customScalarAdapters, value.getIndividual());
    writer.name("corporate");
    Adapters.nullable(Adapters.obj$default(ProviderConfigAdapter.instance, false, 1, null)).write(writer, customScalarAdapters, value.getCorporate());
  }
}
