/*
 * Converts a currency record between JSON and TransactionDto.Value by its six named fields. read
 * asks the reader for each next field name, keeps the value under that name's index, and builds
 * the record once the names run out. writeValue emits the same six names in the same order.
 * INSTANCE holds no state, so it can be shared.
 */
package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencySerialAdapter implements ValueAdapter {
   public static final CurrencySerialAdapter INSTANCE = new CurrencySerialAdapter();
   /**
    * The order matters because selectName returns an index into this list, and read's cases 0 to 5
    * follow it. Reordering the list means renumbering those cases.
    */
   public static final List RESPONSE_NAMES = Lists.listOf(new String[]{"serial_id", "currency_id", "type", "precision", "name", "is_active"});

   @Override
   public void write(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, Object value) {
      // The untyped entry point casts, so a value of any other type throws ClassCastException.
      writeValue(writer, customScalarAdapters, (TransactionDto.Value) value);
   }

   @Override
   public TransactionDto.Value read(JsonReader reader, com.apollographql.apollo3.api.f customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Each field starts as null so that a field missing from the JSON can be detected at the
      // end.
      Double serialId = null;
      String currencyId = null;
      CurrencyType type = null;
      Integer precision = null;
      String name = null;
      ToggleSwitch isActive = null;

      while(true) {
         // Any result outside 0 to 5 ends the loop and leads to building the record.
         switch(reader.selectName(RESPONSE_NAMES)) {
         case 0:
            // serial_id is the only field that may be missing or null; it then stays null in the
            // result.
            serialId = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 1:
            currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 2:
            type = CurrencyTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
            break;
         case 3:
            precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
            break;
         case 4:
            name = Adapters.StringAdapter.read(reader, customScalarAdapters);
            break;
         case 5:
            isActive = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
            break;
         default:
            // All fields except serial_id must have been read with non-null values, or these
            // checks throw a NullPointerException. If a name repeats, the last value read is kept.
            Intrinsics.checkNotNull(currencyId);
            Intrinsics.checkNotNull(type);
            Intrinsics.checkNotNull(precision);
            // The boxed precision is unboxed only after its null check.
            int precisionValue = precision;
            Intrinsics.checkNotNull(name);
            Intrinsics.checkNotNull(isActive);
            return new TransactionDto.Value(serialId, currencyId, type, precisionValue, name, isActive);
         }
      }
   }

   /**
    * Emits names and values only, with no object start or end, so the enclosing object is left to
    * the caller.
    */
   public void writeValue(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters, TransactionDto.Value value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("serial_id");
      // serial_id is written even when it is null.
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
      writer.name("currency_id");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
      writer.name("type");
      CurrencyTypeAdapter.INSTANCE.writeValue(writer, customScalarAdapters, value.getType());
      writer.name("precision");
      Adapters.IntAdapter.write(writer, customScalarAdapters, value.getPrecision());
      writer.name("name");
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
      writer.name("is_active");
      ToggleSwitchAdapter2.INSTANCE.writeValue(writer, customScalarAdapters, value.getIsActive());
   }
}
