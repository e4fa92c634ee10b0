package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.OrderType;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Holds no state, so the single INSTANCE can be shared. Values travel as the type's raw string
 * both ways.
 */
public final class OrderTypeAdapter implements ValueAdapter<OrderType> {

	@NotNull
	public final static OrderTypeAdapter INSTANCE = new OrderTypeAdapter();

	@Override
	public OrderType fromJson(@NotNull JsonReader reader, @NotNull CustomScalarAdapters customScalarAdapters) {
		return OrderType.Companion.fromRawValue(reader.nextString());
	}

	@Override
	public void toJson(@NotNull JsonWriter writer, @NotNull CustomScalarAdapters customScalarAdapters, @NotNull OrderType value) {
		writer.value(value.getRawValue());
	}
}
