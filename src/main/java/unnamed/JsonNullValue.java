package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Represents the {@code null} value and implements its serialization.
 */
@SerializedWith(with = JsonNullValueSerializer.class)
public final class JsonNullValue extends SerialStringValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();
    public static final String CONTENT = "null";

    public JsonNullValue() {
        // Stored content is null, but getValue always returns the literal "null".
        super(null);
    }

    @Override
    public String getValue() {
        return CONTENT;
    }

    public final KSerializer serializer() {
        return JsonNullValueSerializer.INSTANCE;
    }
}
