/*
 * Converts the estimate-payment-fee mutation result to and from Apollo JSON. read pulls the single
 * estimate_payment_fee number into an EstimatePaymentFeeData, and write emits it back as one
 * name/value pair, both through Adapters.DoubleAdapter; the shared INSTANCE holds no state.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class EstimatePaymentFeeAdapter implements Adapter {
   public static final EstimatePaymentFeeAdapter INSTANCE = new EstimatePaymentFeeAdapter();
   public static final List FIELD_NAMES;

   static {
    // selectName matches against this one-entry list, so index 0 means the fee field.
    FIELD_NAMES = ListUtils.singletonList2("estimate_payment_fee");
   }

   @Override
   public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      this.writeValue(writer, customScalarAdapters, (EstimatePaymentFeeMutation.EstimatePaymentFeeData)value);
   }

   @Override
   public EstimatePaymentFeeMutation.EstimatePaymentFeeData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      Double estimatePaymentFee = null;
      double estimatePaymentFee1;
      do {
         // Any result other than 0 ends the loop, and if the field was never read, checkNotNull
         // throws instead of building the data. When the field repeats, the last value wins.
         if (reader.selectName(FIELD_NAMES) != 0) {
            Intrinsics.checkNotNull(estimatePaymentFee);
            estimatePaymentFee1 = estimatePaymentFee.doubleValue();
            return new EstimatePaymentFeeMutation.EstimatePaymentFeeData(estimatePaymentFee1);
         }

         estimatePaymentFee = Adapters.DoubleAdapter.read(reader, customScalarAdapters);
      } while(true);
   }

   public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
                                   EstimatePaymentFeeMutation.EstimatePaymentFeeData value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");

      // Only the name and value are written; opening and closing the enclosing object is left to
      // the caller.
      writer.name("estimate_payment_fee");
      Adapters.DoubleAdapter.write(writer, customScalarAdapters, value.getEstimatePaymentFee());
   }
}
