/*
 * Reads and writes the FeeRange of OuixBonusesQuery as JSON with two numeric fields,
 * base_trading_fee and lowest_trading_fee. read maps each name to its index in FIELD_NAMES and
 * needs both values before it builds the result. write emits the fields in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class TradingFeeAdapter implements ValueAdapter<OuixBonusesQuery.FeeRange> {
   public static final TradingFeeAdapter INSTANCE;
   public static final List FIELD_NAMES;

   @Override
   public OuixBonusesQuery.FeeRange read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Double baseTradingFee = null;
      Double lowestTradingFee = null;

      while (true) {
         // Cases 0 and 1 follow the order of FIELD_NAMES; reordering that list without changing
         // these cases would swap the two fees.
         switch(reader.selectName(FIELD_NAMES)) {
         case 0:
            baseTradingFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         case 1:
            lowestTradingFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
            break;
         // Any other result ends the object. If either field was missing, its Double is still null
         // and checkNotNull throws rather than returning a partial FeeRange. A field seen twice
         // keeps its last value.
         default:
            Intrinsics.checkNotNull(baseTradingFee);
            double baseFee = baseTradingFee;
            Intrinsics.checkNotNull(lowestTradingFee);
            double lowestFee = lowestTradingFee;
            return new OuixBonusesQuery.FeeRange(baseFee, lowestFee);
         }
      }
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OuixBonusesQuery.FeeRange value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // Only the two name/value pairs are written; the caller opens and closes the object.
      writer.name("base_trading_fee");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getBaseTradingFee());
      writer.name("lowest_trading_fee");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getLowestTradingFee());
   }

   static {
      INSTANCE = new TradingFeeAdapter();
      FIELD_NAMES = CollectionsKt.listOf(new String[]{"base_trading_fee", "lowest_trading_fee"});
   }
}
