/*
 * Serializes a crypto address-book item as the fields of a GraphQL input object for the Apollo
 * client. Only writing is supported: input types are sent to the server and never parsed from
 * responses, so reading throws. Each optional field is written only when its value is Present, so
 * Absent fields are left out of the JSON entirely. currency_id is the one field always written.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class AddressInputAdapter implements ValueAdapter {
  public static final AddressInputAdapter INSTANCE = new AddressInputAdapter();

  @Override
  public void writeJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    // The generic entry point casts to the item type, so any other value fails with a
    // ClassCastException before anything is written.
    writeValue(writer, customScalarAdapters, (FavoriteAddressCryptoItem) value);
  }

  /** @throws IllegalStateException Input type used in output position */
  @Override
  public FavoriteAddressCryptoItem readValue(JsonReader reader,
      CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // This is reached only if the type is misused as response data.
    throw new IllegalStateException("Input type used in output position");
  }

  public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
      FavoriteAddressCryptoItem value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    // An Absent address writes neither the name nor a value. A Present value writes both.
    if (value.getAddress() instanceof Option.Present) {
      writer.name("address");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getAddress());
    }
    if (value.getAddressTagType() instanceof Option.Present) {
      writer.name("address_tag_type");
      // Unlike the plain string fields, the tag type goes through a nullable adapter, so a Present
      // null is written as JSON null rather than being rejected.
      Adapters.present(Adapters.nullable(CryptoAddressTagTypeAdapter.INSTANCE)).write(writer, customScalarAdapters, (Option.Present) value.getAddressTagType());
    }
    if (value.getAddressTagValue() instanceof Option.Present) {
      writer.name("address_tag_value");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getAddressTagValue());
    }
    // Written unconditionally through the nullable adapter, so a null currency id becomes an
    // explicit JSON null.
    writer.name("currency_id");
    Adapters.NullableStringAdapter.writeJson(writer, customScalarAdapters, value.getCurrencyId());
    if (value.getName() instanceof Option.Present) {
      writer.name("name");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getName());
    }
    if (value.getNetwork() instanceof Option.Present) {
      writer.name("network");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getNetwork());
    }
    if (value.getNetworkName() instanceof Option.Present) {
      writer.name("network_name");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getNetworkName());
    }
    if (value.getPspServiceId() instanceof Option.Present) {
      writer.name("psp_service_id");
      Adapters.present(Adapters.StringAdapter).write(writer, customScalarAdapters, (Option.Present) value.getPspServiceId());
    }
  }
}
