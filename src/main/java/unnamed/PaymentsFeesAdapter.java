/*
 * Converts the payments_fees response object to and from JSON for the Apollo client, handing each
 * element of the fee list to FeeInfoAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentsFeesAdapter implements ValueAdapter {
	public static final PaymentsFeesAdapter INSTANCE = new PaymentsFeesAdapter();
	public static final List FIELD_NAMES = ListUtils.singletonList2("payments_fees");

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		// The untyped entry point casts to PaymentsFeesData, so any other value type fails with
		// ClassCastException.
		writeValue(writer, customScalarAdapters, (PaymentsFeesQuery.PaymentsFeesData) value);
	}

	@Override
	public PaymentsFeesQuery.PaymentsFeesData read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		Intrinsics.checkNotNullParameter(reader, "reader");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		List paymentsFees = null;
		// selectName returns 0 only for payments_fees, the single name in FIELD_NAMES; any other
		// result ends the loop, and a repeated key replaces the list read before it.
		while (reader.selectName(FIELD_NAMES) == 0) {
			paymentsFees = (List) Adapters.list(Adapters.obj$default(FeeInfoAdapter.INSTANCE, false, 1, null)).read(reader, customScalarAdapters);
		}
		// Throws NullPointerException when payments_fees never appeared, since PaymentsFeesData is
		// built only from a non-null list.
		Intrinsics.checkNotNull(paymentsFees);
		return new PaymentsFeesQuery.PaymentsFeesData(paymentsFees);
	}

	public void writeValue(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PaymentsFeesQuery.PaymentsFeesData value) {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(value, "value");
		writer.name("payments_fees");
		Adapters.list(Adapters.obj$default(FeeInfoAdapter.INSTANCE, false, 1, null)).writeValue(writer, customScalarAdapters, value.getPayments_fees());
	}
}
