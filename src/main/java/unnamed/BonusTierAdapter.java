/*
 * Maps each OuixBonusesQuery.Ouix_bonuse entry to and from JSON. fromJson collects six fields by
 * name in any order and builds the object once the reader reaches no further listed name, while
 * toJson writes the same six fields in a fixed order. The nested fee_range object is handled by
 * TradingFeeAdapter wrapped by Adapters.obj$default, and the untyped toJson overload casts before
 * delegating.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class BonusTierAdapter implements ValueAdapter {
   public static final BonusTierAdapter INSTANCE = new BonusTierAdapter();
   /**
    * The case numbers in fromJson are positions in this array, so reordering it means renumbering
    * the switch.
    */
   public static final List RESPONSE_NAMES = ListUtils.listOf(new String[]{"ouix_bonus_id", "min_ouix_idx", "fee_discount_percent", "created_at_iso", "updated_at_iso", "fee_range"});

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      toJson(writer, customScalarAdapters, (OuixBonusesQuery.Ouix_bonuse) value);
   }

   @Override
   public OuixBonusesQuery.Ouix_bonuse fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(reader, "reader");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      String ouixBonusId = null;
      Double minOuixIdx = null;
      Double feeDiscountPercent = null;
      String createdAtIso = null;
      String updatedAtIso = null;
      OuixBonusesQuery.FeeRange feeRange = null;

      while(true) {
         // selectName gives the position of the next listed name, and the default branch runs for
         // any other result, which ends the read.
         switch(reader.selectName(RESPONSE_NAMES)) {
         case 0:
            ouixBonusId = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 1:
            minOuixIdx = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            feeDiscountPercent = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 3:
            createdAtIso = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            updatedAtIso = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            // fee_range is parsed as a nested object by TradingFeeAdapter through the wrapper from
            // Adapters.obj$default.
            feeRange = (OuixBonusesQuery.FeeRange)Adapters.obj$default(TradingFeeAdapter.INSTANCE, false, 1, (Object)null).fromJson(reader, customScalarAdapters);
            break;
         // Every field is required. A field absent from the JSON stays null and fails its check
         // with an exception, and so does a string field sent as JSON null, which the nullable
         // reader accepts.
         default:
            Intrinsics.checkNotNull(ouixBonusId);
            Intrinsics.checkNotNull(minOuixIdx);
            // The boxed doubles are unboxed only after their check, so a missing number throws
            // from the check rather than from unboxing.
            double minOuixIdxValue = minOuixIdx;
            Intrinsics.checkNotNull(feeDiscountPercent);
            double feeDiscountPercentValue = feeDiscountPercent;
            Intrinsics.checkNotNull(createdAtIso);
            Intrinsics.checkNotNull(updatedAtIso);
            Intrinsics.checkNotNull(feeRange);
            return new OuixBonusesQuery.Ouix_bonuse(ouixBonusId, minOuixIdxValue, feeDiscountPercentValue, createdAtIso, updatedAtIso, feeRange);
         }
      }
   }

   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OuixBonusesQuery.Ouix_bonuse value) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      Intrinsics.checkNotNullParameter(value, "value");
      // The write order mirrors RESPONSE_NAMES, though fromJson accepts any order.
      writer.name("ouix_bonus_id");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getOuixBonusId());
      writer.name("min_ouix_idx");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getMinOuixIdx());
      writer.name("fee_discount_percent");
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.getFeeDiscountPercent());
      writer.name("created_at_iso");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getCreatedAtIso());
      writer.name("updated_at_iso");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getUpdatedAtIso());
      writer.name("fee_range");
      // Uses the same wrapper as fromJson, so fee_range is written as a nested object.
      Adapters.obj$default(TradingFeeAdapter.INSTANCE, false, 1, (Object)null).toJson(writer, customScalarAdapters, value.getFeeRange());
   }
}
