/*
 * Converts between JSON and InstrumentsQuery.Price. read walks the object's names, stores each
 * known field, and builds the Price once selectName returns a value outside 0 to 4. write and
 * writeQuote emit the five fields in the same order under the same names.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes one InstrumentsQuery.Price. The order of RESPONSE_FIELDS fixes the case numbers in
 * read: instrument_id is 0 and ts_iso is 4.
 */
public final class PriceQuoteAdapter implements ValueAdapter {
   /**
    * Single shared instance; read keeps its state in locals, so one instance serves every call.
    */
   public static final PriceQuoteAdapter INSTANCE = new PriceQuoteAdapter();
   public static final List RESPONSE_FIELDS = Lists.listOf(new String[]{"instrument_id", "ask", "bid", "price_24h_change", "ts_iso"});

   @Override
   public InstrumentsQuery.Price read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // All five start as null; fields absent from the JSON stay null.
      String instrumentId = null;
      Double ask = null;
      Double bid = null;
      Double price24hChange = null;
      String tsIso = null;

      // A name seen twice is read twice, and the later value wins.
      while(true) {
         switch(reader.selectName(RESPONSE_FIELDS)) {
            case 0:
               instrumentId = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
               break;
            case 1:
               ask = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
               break;
            case 2:
               bid = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
               break;
            case 3:
               price24hChange = (Double)Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
               break;
            case 4:
               tsIso = (String) Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
               break;
            // instrument_id and ts_iso must have been read as non-null or checkNotNull throws;
            // ask, bid and price_24h_change may stay null.
            default:
               Intrinsics.checkNotNull(instrumentId);
               Intrinsics.checkNotNull(tsIso);
               return new InstrumentsQuery.Price(instrumentId, ask, bid, price24hChange, tsIso);
         }
      }
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // A value that is not a InstrumentsQuery.Price throws ClassCastException.
      this.writeQuote(writer, customScalarAdapters, (InstrumentsQuery.Price)value);
   }

   /**
    * Writes each name followed by its value only; it does not open or close the surrounding object
    * itself.
    */
   public void writeQuote(JsonWriter writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery.Price value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // A null value is rejected before anything is written.
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("instrument_id");
      // Uses the nullable string adapter even for the two fields that read requires, so a Price is
      // written as it is stored.
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, (Object)value.getInstrumentId());
      writer.name("ask");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getAsk());
      writer.name("bid");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getBid());
      writer.name("price_24h_change");
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getPrice24hChange());
      writer.name("ts_iso");
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, (Object)value.getTsIso());
   }
}
