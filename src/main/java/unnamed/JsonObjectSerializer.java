/*
 * Reads and writes a JSON object as a map from string keys to JSON elements, wrapped in
 * ElementDescriptor. Both directions first run JsonFormatChecks on the decoder or encoder. They
 * then use a map serializer built from the string serializer and JsonElementSerializer. The nested
 * descriptor builds that same map descriptor once and forwards every query to it. It changes only
 * the serial name, so the type is reported as a JSON object rather than as a plain map.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class JsonObjectSerializer implements KSerializer {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    /**
     * Initialising this field loads the nested descriptor class, whose constructor builds the
     * delegate map descriptor.
     */
    public static final SerialDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    public JsonObjectSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public ElementDescriptor deserialize(
            Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        JsonFormatChecks.checkDecoder(decoder);
        // The decoder yields a plain map of entries, which is then wrapped; deserialize and
        // writeObject use the same key and value serializers, so a written object reads back
        // unchanged.
        return new ElementDescriptor(
                (Map) TypeUtils.mapSerializer(TypeUtils.serializer(Strings.INSTANCE),
                        JsonElementSerializer.INSTANCE)
                        .deserialize(decoder));
    }

    public void writeObject(Encoder encoder,
                            ElementDescriptor value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        JsonFormatChecks.checkEncoder(encoder);
        // The value goes straight to the map serializer, so it is written with the same shape that
        // deserialize reads.
        TypeUtils.mapSerializer(TypeUtils.serializer(Strings.INSTANCE),
                JsonElementSerializer.INSTANCE).serialize(encoder, value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Raw KSerializer entry point; a value that is not an ElementDescriptor fails with
        // ClassCastException at this cast.
        writeObject(encoder, (ElementDescriptor) value);
    }

    public static final class JsonObjectDescriptor implements SerialDescriptor {
        public static final JsonObjectSerializer.JsonObjectDescriptor INSTANCE = new JsonObjectSerializer.JsonObjectDescriptor();
        public static final String SERIAL_NAME;
        /**
         * Map descriptor from the string and JsonElement serializers; it answers every query
         * except the serial name.
         */
        public final SerialDescriptor delegate;

        public JsonObjectDescriptor() {
            this.delegate = TypeUtils.mapSerializer(
                    TypeUtils.serializer(Strings.INSTANCE), JsonElementSerializer.INSTANCE)
                    .getDescriptor();
        }

        @Override
        public String getSerialName() {
            // Only the name differs from the delegate, so formats see a JSON object type with a
            // map's kind and elements.
            return SERIAL_NAME;
        }

        @Override
        public SerialKind getKind() {
            return this.delegate.getKind();
        }

        @Override
        public int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public String getElementName(int index) {
            return this.delegate.getElementName(index);
        }

        @Override
        public int getElementIndex(String name) {
            // The null check runs before the delegate sees the name, so a null fails here with
            // Kotlin's parameter error.
            Intrinsics.checkNotNullParameter(name, "name");
            return this.delegate.getElementIndex(name);
        }

        @Override
        public List
                getElementAnnotations(int index) {
            return this.delegate.getElementAnnotations(index);
        }

        @Override
        public SerialDescriptor
                getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        public boolean isElementOptional(int index) {
            return this.delegate.isElementOptional(index);
        }

        @Override
        public List getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        public boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public boolean isInline() {
            return this.delegate.isInline();
        }

        static {
            // Set in the static block, so the name is ready before any descriptor method can be
            // called on INSTANCE.
            SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
        }
    }
}
