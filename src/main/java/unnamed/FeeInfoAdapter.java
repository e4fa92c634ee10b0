/*
 * Converts one payment fee record between JSON and PaymentsFeesQuery.Payments_fee. read loops over
 * the reader's current object, sends each field by its index in FIELD_NAMES to a scalar, enum or
 * nested-object adapter, and builds the record once the names run out. writeValue emits all ten
 * fields in the same order and writes nulls explicitly. Both directions wrap the enum and the
 * nested route in nullable adapters, and writeValue does not open or close the JSON object itself.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.FeeCalculationType;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps PaymentsFeesQuery.Payments_fee to and from a JSON object with the ten fields in FIELD_NAMES.
 */
public final class FeeInfoAdapter implements ValueAdapter {
    public static final FeeInfoAdapter INSTANCE = new FeeInfoAdapter();
    /**
     * The switch cases in read depend on this order: moving a name here changes which adapter
     * reads it, and swapping currency_id and fee_group_id would swap the two strings in the
     * record.
     */
    public static final List<String> FIELD_NAMES = Lists.listOf(new String[]{"serial_id", "payment_route_id", "currency_id", "fee_group_id", "withdrawal_progressive_fee", "withdrawal_flat_fee", "deposit_progressive_fee", "deposit_flat_fee", "calculation_type", "payment_route"});

    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        writeValue(writer, customScalarAdapters, (PaymentsFeesQuery.Payments_fee) value);
    }

    @Override
    public PaymentsFeesQuery.Payments_fee read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every local starts as null, so a key missing from the JSON leaves its value null; only
        // currency_id and fee_group_id are checked afterwards.
        Integer number = null;
        String s = null;
        String s2 = null;
        String s3 = null;
        Double number2 = null;
        Double number3 = null;
        Double number4 = null;
        Double number5 = null;
        FeeCalculationType feeCalculationType = null;
        PaymentsFeesQuery.Payment_route route = null;
        while(true) {
            // A repeated key simply overwrites the earlier value of that local.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    number = (Integer)Adapters.NullableIntAdapter.read(reader, customScalarAdapters);
                    break;
                case 1:
                    s = (String)Adapters.NullableStringAdapter.read(reader, customScalarAdapters);
                    break;
                case 2:
                    // currency_id and fee_group_id use the non-null string adapter, unlike
                    // payment_route_id above.
                    s2 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3:
                    s3 = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 4:
                    number2 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 5:
                    number3 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 6:
                    number4 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 7:
                    number5 = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
                    break;
                case 8:
                    // Adapters.nullable turns a JSON null calculation_type into a null enum
                    // instead of passing it to FeeCalculationTypeAdapter.
                    feeCalculationType = (FeeCalculationType) Adapters.nullable(FeeCalculationTypeAdapter.INSTANCE).read(reader, customScalarAdapters);
                    break;
                case 9:
                    // The route is read as a nested object by CryptoNetworkAdapter, wrapped by
                    // Adapters.obj$default and then made nullable, so a JSON null gives a null
                    // route.
                    route = (PaymentsFeesQuery.Payment_route)Adapters.nullable(Adapters.obj$default(CryptoNetworkAdapter.INSTANCE, false, 1, (Object)null)).read(reader, customScalarAdapters);
                    break;
                default:
                    // Any selectName result outside 0 to 9 ends the object. If either required
                    // string was never read, checkNotNull throws NullPointerException here instead
                    // of building a partial record.
                    Intrinsics.checkNotNull(s2);
                    Intrinsics.checkNotNull(s3);
                    return new PaymentsFeesQuery.Payments_fee(number, s, s2, s3, number2, number3, number4, number5, feeCalculationType, route);
            }
        }
    }

    public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsFeesQuery.Payments_fee value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("serial_id");
        // The nullable adapters write a JSON null for absent values, so all ten names appear in
        // the output even when most values are missing.
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.getSerial_id());
        writer.name("payment_route_id");
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.getPayment_route_id());
        writer.name("currency_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrency_id());
        writer.name("fee_group_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getFee_group_id());
        writer.name("withdrawal_progressive_fee");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_progressive_fee());
        writer.name("withdrawal_flat_fee");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getWithdrawal_flat_fee());
        writer.name("deposit_progressive_fee");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_progressive_fee());
        writer.name("deposit_flat_fee");
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getDeposit_flat_fee());
        writer.name("calculation_type");
        Adapters.nullable(FeeCalculationTypeAdapter.INSTANCE).write(writer, customScalarAdapters, value.getCalculation_type());
        writer.name("payment_route");
        Adapters.nullable(Adapters.obj$default(CryptoNetworkAdapter.INSTANCE, false, 1, (Object)null)).write(writer, customScalarAdapters, value.getPayment_route());
    }
}
