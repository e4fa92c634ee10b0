/*
 * Reads and writes the crypto_network field of a payment route as a nullable string. fromJson
 * reads the object's fields into one local and builds a Payment_route from it, and toJson writes
 * that field back. One shared INSTANCE serves both directions.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoNetworkAdapter implements Adapter<PaymentsFeesQuery.Payment_route> {
  public static final CryptoNetworkAdapter INSTANCE = new CryptoNetworkAdapter();

  public static final List RESPONSE_NAMES = ListUtils.singletonList2("crypto_network");

  @Override
  public PaymentsFeesQuery.Payment_route fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    // Stays null when the field is absent or holds JSON null.
    String _cryptoNetwork = null;

    // selectName gives 0 only for crypto_network, and any other result ends the loop; a repeated
    // field keeps its last value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      _cryptoNetwork = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
    }

    return new PaymentsFeesQuery.Payment_route(_cryptoNetwork);
  }

  @Override
  public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsFeesQuery.Payment_route value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    // Writes only the name and value pair, with no beginObject or endObject call here.
    writer.name("crypto_network");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCrypto_network());
  }
}
