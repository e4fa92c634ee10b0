/*
 * Converts a conversion order between JSON and CreateConversionOrderMutation.ConversionOrder as a
 * stateless Apollo adapter shared through INSTANCE. fromJson asks selectName which entry of
 * FIELD_NAMES comes next, reads that value into a local with the matching scalar or enum adapter,
 * and builds the order once selectName reports no listed field. writeFields emits the same
 * thirteen names in list order. Only message and error_message may be null; the rest are required.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.ConversionStatus;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionQuoteAdapter implements ValueAdapter {
   public static final ConversionQuoteAdapter INSTANCE = new ConversionQuoteAdapter();
   /**
    * Positions matter: selectName returns an index into this list and each switch case in fromJson
    * is keyed to one, so inserting or reordering a name shifts every case after it. Example:
    * "price" sits at index 5, so case 5 reads the price.
    */
   public static final List FIELD_NAMES = Lists.listOf(new String[]{"status", "message", "created_at_iso", "updated_at_iso", "error_message", "price", "fee_currency_id", "fee_currency_amount", "conversion_quote_id", "source_currency_id", "target_currency_id", "target_currency_amount", "source_currency_amount"});

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      // The value is cast to ConversionOrder, so any other type throws ClassCastException.
      this.writeFields(writer, customScalarAdapters, (CreateConversionOrderMutation.ConversionOrder)value);
   }

   @Override
   public CreateConversionOrderMutation.ConversionOrder fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      // Null arguments fail here, before the reader is touched.
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // All fields start null so that one absent from the JSON is caught when the order is built.
      Double price = null;
      Double feeCurrencyAmount = null;
      ConversionStatus status = null;
      String message = null;
      String createdAtIso = null;
      String updatedAtIso = null;
      String errorMessage = null;
      Double targetCurrencyAmount = null;
      Double sourceCurrencyAmount = null;
      String feeCurrencyId = null;
      String conversionQuoteId = null;
      String sourceCurrencyId = null;
      String targetCurrencyId = null;
      while(true) {
         switch(reader.selectName(FIELD_NAMES)) {
            case 0:
               // status is read by its own enum adapter rather than a built-in scalar one.
               status = (ConversionStatus) ConversionStatusAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
               break;
            case 1:
               // message and error_message use the nullable adapter, so a JSON null is accepted
               // for them.
               message = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 2:
               createdAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 3:
               updatedAtIso = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 4:
               errorMessage = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 5:
               // Amounts stay boxed here so a missing one is still null at the end.
               price = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               continue;
            case 6:
               feeCurrencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 7:
               feeCurrencyAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               continue;
            case 8:
               conversionQuoteId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 9:
               sourceCurrencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 10:
               targetCurrencyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 11:
               targetCurrencyAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            case 12:
               sourceCurrencyAmount = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
               break;
            // Any index outside 0 to 12 ends the loop here. Each required field is checked, so a
            // missing one makes Intrinsics.checkNotNull throw NullPointerException and no partial
            // order is returned; the two nullable strings pass through unchecked.
            default: {
               Intrinsics.checkNotNull(status);
               Intrinsics.checkNotNull(createdAtIso);
               Intrinsics.checkNotNull(updatedAtIso);
               Intrinsics.checkNotNull(price);
               // Each Double is unboxed only after its check, so the constructor gets primitives.
               double priceValue = price;
               Intrinsics.checkNotNull(feeCurrencyId);
               Intrinsics.checkNotNull(feeCurrencyAmount);
               double feeCurrencyAmountValue = feeCurrencyAmount;
               Intrinsics.checkNotNull(conversionQuoteId);
               Intrinsics.checkNotNull(sourceCurrencyId);
               Intrinsics.checkNotNull(targetCurrencyId);
               Intrinsics.checkNotNull(targetCurrencyAmount);
               double targetCurrencyAmountValue = targetCurrencyAmount;
               Intrinsics.checkNotNull(sourceCurrencyAmount);
               double sourceCurrencyAmountValue = sourceCurrencyAmount;
               return new CreateConversionOrderMutation.ConversionOrder(status, message, createdAtIso, updatedAtIso, errorMessage, priceValue, feeCurrencyId, feeCurrencyAmountValue, conversionQuoteId, sourceCurrencyId, targetCurrencyId, targetCurrencyAmountValue, sourceCurrencyAmountValue);
            }
         }
      }
   }

   /**
    * Writes only name and value pairs, in FIELD_NAMES order; opening and closing the enclosing
    * JSON object is left to the caller. A null writer, adapters or value fails before anything is
    * written.
    */
   public void writeFields(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CreateConversionOrderMutation.ConversionOrder value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      writer.name("status");
      ConversionStatusAdapter.INSTANCE.toJson(writer, customScalarAdapters, value.getStatus());
      writer.name("message");
      // A null message is written as JSON null.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
      writer.name("created_at_iso");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
      writer.name("updated_at_iso");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
      writer.name("error_message");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getErrorMessage());
      writer.name("price");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getPrice());
      writer.name("fee_currency_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getFeeCurrencyId());
      writer.name("fee_currency_amount");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getFeeCurrencyAmount());
      writer.name("conversion_quote_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getConversionQuoteId());
      writer.name("source_currency_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getSourceCurrencyId());
      writer.name("target_currency_id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTargetCurrencyId());
      writer.name("target_currency_amount");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getTargetCurrencyAmount());
      writer.name("source_currency_amount");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getSourceCurrencyAmount());
   }
}
