/*
 * Write-only Apollo adapter for UpdateMfaMutation variables. write casts the value and delegates
 * to writeStatus. That method writes status through ToggleSwitchAdapter2, secret only when it is
 * present, and token as a nullable string. read always throws.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class StatusTokenAdapter implements ValueAdapter {
   public static final StatusTokenAdapter INSTANCE = new StatusTokenAdapter();

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.writeStatus(writer, customScalarAdapters, (UpdateMfaMutation) value);
   }

   @Override
   public UpdateMfaMutation read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // These variables are only sent; parsing them from a response is rejected.
      throw new IllegalStateException("Input type used in output position");
   }

   public void writeStatus(JsonWriter writer, CustomScalarAdapters customScalarAdapters, UpdateMfaMutation value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("status");
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.getMfaStatus());
      // An absent secret leaves the key out. A present one goes through the nullable string
      // adapter, so a present null is written as JSON null.
      if (value.getSecret() instanceof Option.Present) {
         writer.name("secret");
         Adapters.nullable(Adapters.StringAdapter).write(writer, customScalarAdapters, (String) ((Option.Present) value.getSecret()).getValue());
      }

      writer.name("token");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getToken());
   }
}
