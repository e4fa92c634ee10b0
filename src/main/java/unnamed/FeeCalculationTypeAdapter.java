/*
 * Converts the FeeCalculationType enum to and from its raw string form in Apollo GraphQL JSON. The
 * adapter holds no state, so the single INSTANCE can be shared.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.FeeCalculationType;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FeeCalculationTypeAdapter implements ValueAdapter<FeeCalculationType> {

	@NotNull
	public final static FeeCalculationTypeAdapter INSTANCE = new FeeCalculationTypeAdapter();

	@Override
	public FeeCalculationType fromJson(@NotNull JsonReader reader, @NotNull CustomScalarAdapters customScalarAdapters) {
		// Reads one string token and resolves it through the type's raw-value lookup.
		return FeeCalculationType.Companion.fromRawValue(reader.nextString());
	}

	@Override
	public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters customScalarAdapters, @NotNull FeeCalculationType value) {
		// Writes the same raw string that fromJson reads back.
		writer.value(value.getRawValue());
	}
}
