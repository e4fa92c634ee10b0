/*
 * Converts the currency object of a vault-transactions reply to and from JSON. read loops over
 * field names, matching each against RESPONSE_NAMES, and stores each value with its adapter. When
 * a name falls outside the list it builds the result, failing if a required field was never seen.
 * write emits the same six fields in the same order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAdapter2 implements ValueAdapter {

	public static final CurrencyAdapter2 INSTANCE = new CurrencyAdapter2();
	/**
	 * The index of each name is the branch number in read, so reordering this list changes which
	 * field each value goes into.
	 */
	public static final List RESPONSE_NAMES = ListUtils.listOf(new String[]{"serial_id", "currency_id", "type", "precision", "name", "is_active"});

	@Override
	public VaultsTransactionsQuery.Currency2 read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
		Integer precision = null;
		Double serialId = null;
		String currencyId = null;
		CurrencyType type = null;
		String name = null;
		ToggleSwitch isActive = null;

		while (true) {
			// Indexes 0 to 5 pick a field. Any other result ends the loop and builds the object,
			// so the loop always ends through the else branch.
			int index = reader.selectName(RESPONSE_NAMES);
			if (index == 0) {
				// serial_id goes through the nullable adapter and is the only field that may stay
				// null.
				serialId = (Double) Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters);
			} else if (index == 1) {
				currencyId = Adapters.StringAdapter.read(reader, customScalarAdapters);
			} else if (index == 2) {
				type = CurrencyTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
			} else if (index == 3) {
				precision = Adapters.IntAdapter.read(reader, customScalarAdapters);
			} else if (index == 4) {
				name = Adapters.StringAdapter.read(reader, customScalarAdapters);
			} else if (index == 5) {
				isActive = ToggleSwitchAdapter2.INSTANCE.read(reader, customScalarAdapters);
			} else {
				// Each required field throws here if it never appeared in the JSON. For example, a
				// reply without "precision" fails at the precision check instead of building a
				// partial object.
				Intrinsics.checkNotNull(currencyId);
				Intrinsics.checkNotNull(type);
				Intrinsics.checkNotNull(precision);
				// The check above runs first, so precision is non-null when it is unboxed to an
				// int.
				int intValue = precision;
				Intrinsics.checkNotNull(name);
				Intrinsics.checkNotNull(isActive);
				return new VaultsTransactionsQuery.Currency2(serialId, currencyId, type, intValue, name, isActive);
			}
		}
	}

	@Override
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
		writeCurrency(writer, customScalarAdapters, (VaultsTransactionsQuery.Currency2) value);
	}

	/**
	 * Writes only name/value pairs, and the caller opens and closes the enclosing JSON object.
	 */
	public void writeCurrency(JsonWriter writer, CustomScalarAdapters customScalarAdapters, VaultsTransactionsQuery.Currency2 value) {
		writer.name("serial_id");
		Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.getSerialId());
		writer.name("currency_id");
		Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCurrencyId());
		writer.name("type");
		CurrencyTypeAdapter.INSTANCE.write(writer, customScalarAdapters, value.getType());
		writer.name("precision");
		Adapters.IntAdapter.write(writer, customScalarAdapters, Integer.valueOf(value.getPrecision()));
		writer.name("name");
		Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
		writer.name("is_active");
		ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, value.isActive);
	}
}
