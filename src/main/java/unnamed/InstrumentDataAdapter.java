/*
 * Converts one instrument object between JSON and InstrumentsQuery.Instrument for the Apollo
 * client. fromJson reads name/value pairs in any order into local variables, with RESPONSE_FIELDS
 * mapping each matched name to a switch case. It builds the instrument once no further name
 * matches. toJson writes the same seventeen names back in RESPONSE_FIELDS order. Scalars go
 * through Apollo's built-in adapters, and the three nested objects go through CurrencyAdapter,
 * QuoteCurrencyAdapter and PriceQuoteAdapter, each wrapped to allow null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentDataAdapter implements Adapter {
   /**
    * Holds no state, so one shared instance serves every read and write.
    */
   public static final InstrumentDataAdapter INSTANCE= new InstrumentDataAdapter();
   /**
    * A name's index here is the case number in fromJson, so reordering or inserting a name shifts every
    * case after it.
    */
   public static final List RESPONSE_FIELDS=CollectionsKt.listOf(new String[]{"instrument_id", "name", "is_active", "base_currency_id", "quote_currency_id", "quantity_decimals", "quote_quantity_decimals", "min_quantity", "max_quantity", "min_quote_quantity", "max_quote_quantity", "price_decimals", "base_currency", "quote_currency", "price", "max_conversion_quote_ttl", "meta"});

   /**
    * Bridge for the generic Adapter signature; a value that is not an Instrument fails the cast
    * with ClassCastException.
    */
   @Override
   public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (InstrumentsQuery.Instrument) value);
   }

   @Override
   public InstrumentsQuery.Instrument fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Every field starts null, so the default branch can tell which names never appeared in the
      // object.
      String instrumentId=null;
      String name=null;
      ToggleSwitch isActive=null;
      String baseCurrencyId=null;
      String quoteCurrencyId=null;
      Integer quantityDecimals=null;
      Double minQuantity=null;
      Double maxQuantity=null;
      Double minQuoteQuantity=null;
      Integer quoteQuantityDecimals=null;
      Double maxQuoteQuantity=null;
      Double priceDecimals=null;
      InstrumentsQuery.BaseCurrency baseCurrency=null;
      InstrumentsQuery.QuoteCurrency quoteCurrency=null;
      InstrumentsQuery.Price price=null;
      Integer maxConversionQuoteTtl=null;
      String meta=null;

      // Loops until selectName returns a value outside 0 to 16, which sends control to the default
      // branch; if a name appears twice, the later value overwrites the earlier one.
      while(true) {
         // selectName matches the next name against RESPONSE_FIELDS and returns its index, so 0 is
         // instrument_id and 16 is meta.
         switch(reader.selectName(RESPONSE_FIELDS)) {
            case 0:
               instrumentId=Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               name=Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               isActive=(ToggleSwitch) ToggleSwitchAdapter2.INSTANCE.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               baseCurrencyId=Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               quoteCurrencyId=Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               // NullableIntAdapter turns a JSON null into a null Integer; quantity_decimals is
               // optional and reaches the constructor unchecked.
               quantityDecimals=(Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 6:
               quoteQuantityDecimals=(Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               // min_quantity is read with the non-nullable DoubleAdapter and is also required in
               // the default branch.
               minQuantity=Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 8:
               maxQuantity=Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 9:
               minQuoteQuantity=Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 10:
               maxQuoteQuantity=Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 11:
               priceDecimals=Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 12:
               // nullable wraps the object adapter so that a JSON null yields null; otherwise
               // CurrencyAdapter parses the nested object with default options, and the result is
               // cast to BaseCurrency.
               baseCurrency=(InstrumentsQuery.BaseCurrency)Adapters.nullable(Adapters.obj$default(CurrencyAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
               break;
            case 13:
               quoteCurrency=(InstrumentsQuery.QuoteCurrency)Adapters.nullable(Adapters.obj$default(QuoteCurrencyAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
               break;
            case 14:
               price=(InstrumentsQuery.Price)Adapters.nullable(Adapters.obj$default(PriceQuoteAdapter.INSTANCE, false, 1, null)).fromJson(reader, customScalarAdapters);
               break;
            case 15:
               maxConversionQuoteTtl=(Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 16:
               meta=(String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            default:
               // Ten fields are required: the instrument and currency ids, name, is_active, the
               // four quantity limits and price_decimals. If any of them was never read,
               // checkNotNull throws before an instrument is built.
               Intrinsics.checkNotNull(instrumentId);
               Intrinsics.checkNotNull(name);
               Intrinsics.checkNotNull(isActive);
               Intrinsics.checkNotNull(baseCurrencyId);
               Intrinsics.checkNotNull(quoteCurrencyId);
               Intrinsics.checkNotNull(minQuantity);
               // Required doubles are unboxed and passed to the constructor as primitive doubles.
               double minQuantityValue=minQuantity.doubleValue();
               Intrinsics.checkNotNull(maxQuantity);
               double maxQuantityValue=maxQuantity.doubleValue();
               Intrinsics.checkNotNull(minQuoteQuantity);
               double minQuoteQuantityValue=minQuoteQuantity.doubleValue();
               Intrinsics.checkNotNull(maxQuoteQuantity);
               double maxQuoteQuantityValue=maxQuoteQuantity.doubleValue();
               Intrinsics.checkNotNull(priceDecimals);
               double priceDecimalsValue=priceDecimals.doubleValue();
               // The seven optional fields (both decimals counts, the three nested objects, the
               // conversion TTL and meta) pass through as read, possibly null.
               return new InstrumentsQuery.Instrument(instrumentId, name, isActive, baseCurrencyId, quoteCurrencyId, quantityDecimals, quoteQuantityDecimals, minQuantityValue, maxQuantityValue, minQuoteQuantityValue, maxQuoteQuantityValue, priceDecimalsValue, baseCurrency, quoteCurrency, price, maxConversionQuoteTtl, meta);
         }
      }
   }

   /**
    * Writes only name/value pairs, with no beginObject or endObject here. Every field is emitted,
    * including null optional ones, which the nullable adapters write as JSON null.
    */
   public void toJson(d12 writer, CustomScalarAdapters customScalarAdapters, InstrumentsQuery.Instrument value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The names must match RESPONSE_FIELDS so that fromJson can read back what toJson writes.
      writer.name("instrument_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getInstrumentId());
      writer.name("name");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getName());
      writer.name("is_active");
      // is_active goes through the toggle adapter, matching case 2 of fromJson.
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.isActive());
      writer.name("base_currency_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getBaseCurrencyId());
      writer.name("quote_currency_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getQuoteCurrencyId());
      writer.name("quantity_decimals");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getQuantityDecimals());
      writer.name("quote_quantity_decimals");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getQuoteQuantityDecimals());
      writer.name("min_quantity");
      // Required doubles use DoubleAdapter, mirroring how fromJson reads them.
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMinQuantity());
      writer.name("max_quantity");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxQuantity());
      writer.name("min_quote_quantity");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMinQuoteQuantity());
      writer.name("max_quote_quantity");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMaxQuoteQuantity());
      writer.name("price_decimals");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPriceDecimals());
      writer.name("base_currency");
      Adapters.nullable(Adapters.obj$default(CurrencyAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getBaseCurrency());
      writer.name("quote_currency");
      Adapters.nullable(Adapters.obj$default(QuoteCurrencyAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getQuoteCurrency());
      writer.name("price");
      Adapters.nullable(Adapters.obj$default(PriceQuoteAdapter.INSTANCE, false, 1, null)).toJson(writer, customScalarAdapters, value.getPrice());
      writer.name("max_conversion_quote_ttl");
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getMaxConversionQuoteTtl());
      writer.name("meta");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMeta());
   }
}
