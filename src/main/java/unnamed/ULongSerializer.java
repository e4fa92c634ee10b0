/*
 * kotlinx.serialization serializer for unsigned longs, described as an inline "kotlin.ULong" over
 * the long descriptor. The value travels as a plain signed long. encode writes its bits unchanged,
 * and decode reads a long and passes it through UnsignedLong.unwrap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ULongSerializer implements KSerializer {

   public static final ULongSerializer instance = new ULongSerializer();

   public static final SerialDescriptor descriptor = PrimitiveDescriptors.createDescriptor("kotlin.ULong", TypeUtils.descriptorOf(LongSerializer.instance));

   public long decode(Decoder decoder) {

      Intrinsics.checkNotNullParameter(decoder, "decoder");

      return UnsignedLong.unwrap(decoder.decodeInline(getDescriptor()).decodeLong());
   }

   public void encode(Encoder encoder, long value) {

      Intrinsics.checkNotNullParameter(encoder, "encoder");

      encoder.encodeInline(getDescriptor()).encodeLong(value);
   }

   @Override
   public Object deserialize(Decoder decoder) {

      // Boxes into UnsignedLong because the generic interface returns Object. serialize reverses
      // this with unbox and throws ClassCastException for any other type.
      return UnsignedLong.box(decode(decoder));
   }

   @Override
   public SerialDescriptor getDescriptor() {

      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {

      encode(encoder, ((UnsignedLong)value).unbox());
   }
}
