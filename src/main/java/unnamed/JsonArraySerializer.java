/*
 * Serializes kotlinx JsonArray values as plain lists of JsonElement. Both directions go through
 * ListSerializer(JsonElementSerializer): decoding wraps the decoded list in a JsonArray, and
 * encoding passes the array itself as the list. The descriptor reuses that list serializer's
 * structure but reports the JsonArray serial name.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Serializer of the {@link JsonArray} type, delegating to a list serializer of its elements.
 */
public final class JsonArraySerializer implements KSerializer {
	public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
	public static final SerialDescriptor DESCRIPTOR = JsonArrayDescriptor.INSTANCE;

	@Override
	public JsonArray deserialize(Decoder decoder) {
		vz1.b(decoder);
		// Builds a new list serializer on each call and wraps its result.
		return new JsonArray((List) BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).deserialize(decoder));
	}

	public void serialize(Encoder encoder, JsonArray value) {
		vz1.c(encoder);
		// A JsonArray is a List of elements, so it is encoded directly as the list.
		BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, value);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return DESCRIPTOR;
	}

	/**
	 * Untyped entry point; any value that is not a JsonArray fails the cast with
	 * ClassCastException.
	 */
	@Override
	public void serialize(Encoder encoder, Object value) {
		serialize(encoder, (JsonArray) value);
	}

	/**
	 * Descriptor of the list serializer under the JsonArray serial name.
	 */
	public static final class JsonArrayDescriptor implements SerialDescriptor {
		public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
		public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
		/**
		 * Every method except getSerialName forwards here, so formats see the list's kind and
		 * elements.
		 */
		public final SerialDescriptor delegate = BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).getDescriptor();

		@Override
		public boolean isNullable() {
			return delegate.isNullable();
		}

		@Override
		public int getElementIndex(String name) {
			return delegate.getElementIndex(name);
		}

		@Override
		public int getElementsCount() {
			return delegate.getElementsCount();
		}

		@Override
		public String getElementName(int index) {
			return delegate.getElementName(index);
		}

		@Override
		public List getElementAnnotations(int index) {
			return delegate.getElementAnnotations(index);
		}

		@Override
		public SerialDescriptor getElementDescriptor(int index) {
			return delegate.getElementDescriptor(index);
		}

		@Override
		public List getAnnotations() {
			return delegate.getAnnotations();
		}

		@Override
		public SerialKind getKind() {
			return delegate.getKind();
		}

		@Override
		public String getSerialName() {
			return SERIAL_NAME;
		}

		@Override
		public boolean isElementOptional(int index) {
			return delegate.isElementOptional(index);
		}

		@Override
		public boolean isInline() {
			return delegate.isInline();
		}
	}
}
