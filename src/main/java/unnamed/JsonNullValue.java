/*
 * A JSON primitive for null whose content string is "null" and whose serializer is
 * JsonNullSerializer. INSTANCE is a shared instance, but the public constructor lets more
 * instances be made.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Represents the {@code null} value and implements its serialization.
 */
@SerializedWith(with = JsonNullSerializer.class)
public final class JsonNullValue extends JsonPrimitive {
    public static final JsonNullValue INSTANCE = new JsonNullValue();
    public static final String CONTENT = "null";

    public JsonNullValue() {
        super(null);
    }

    @Override
    public String getValue() {
        return CONTENT;
    }

    public final KSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }
}
