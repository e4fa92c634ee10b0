/*
 * Serializes unsigned byte arrays with kotlinx.serialization by plugging into
 * PrimitiveArraySerializer, which calls the size, empty, builder and element methods. Values reach
 * the generic overrides as Object; each override gets a byte[] from the UByteArray via q() and
 * forwards to a typed overload. Elements are written and read one inline element at a time, each
 * as a single byte, using the element descriptor built from UByteSerialization.companion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class UByteArraySerializer extends PrimitiveArraySerializer implements KSerializer {
   public static final UByteArraySerializer INSTANCE = new UByteArraySerializer();

   public UByteArraySerializer() {
      super(SerialDescriptors.serializerOf(UByteSerialization.companion));
   }

   public int collectionSize(byte[] array) {
      Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
      return UByteArray.k(array);
   }

   public byte[] emptyArray() {
      // Builds a zero-length array, which empty() returns in wrapped form for an empty collection.
      int size = 0;
      return UByteArray.b(size);
   }

   public void readElement(CompositeDecoder decoder, int index, ByteBuilder builder, boolean checkIndex) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      Intrinsics.checkNotNullParameter(builder, "builder");
      // Each element is decoded as one byte through an inline decoder, converted by
      // UByteSerialization.fromByte, and appended to the builder.
      builder.writeByte(UByteSerialization.fromByte(decoder.decodeInlineElement(this.getDescriptor(), index).decodeByte()));
   }

   @Override
   public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
      this.readElement(decoder, index, (ByteBuilder)builder, checkIndex);
   }

   public ByteBuilder toBuilder(byte[] array) {
      Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
      return new ByteBuilder(array, null);
   }

   public void writeContent(CompositeEncoder encoder, byte[] content, int size) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(content, "content");

      // Encodes indices 0 through size-1, with size supplied by the caller. Each element becomes
      // one encodeByte call on its own inline encoder.
      for(int index = 0; index < size; ++index) {
         encoder.encodeInlineElement(this.getDescriptor(), index).encodeByte(UByteArray.j(content, index));
      }

   }

   @Override
   public Object toBuilder(Object value) {
      return this.toBuilder(((UByteArray)value).q());
   }

   @Override
   public int collectionSize(Object value) {
      return this.collectionSize(((UByteArray)value).q());
   }

   @Override
   public Object empty() {
      // Wraps the zero-length byte[] from emptyArray with UByteArray.a, returning the boxed form
      // the superclass expects.
      return UByteArray.a(this.emptyArray());
   }

   @Override
   public void writeContent(CompositeEncoder encoder, Object content, int size) {
      this.writeContent(encoder, ((UByteArray)content).q(), size);
   }
}
