/*
 * kotlinx.serialization serializer for boolean arrays built on PrimitiveArraySerializer. The
 * Object-typed overrides are the base class hooks; each one casts and forwards to its typed twin.
 * When encoding, sizeOf supplies the length and writeContent emits the elements one by one. When
 * decoding, readItem appends each decoded element to a BooleanArrayBuilder, which either comes
 * from toBuilder or starts from empty().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class BooleanArraySerializer extends PrimitiveArraySerializer implements KSerializer {
   public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

   public BooleanArraySerializer() {
      // The element serializer for Boolean given here is what the descriptor returned by
      // getDescriptor describes, and both readItem and writeContent pass that descriptor with
      // every element.
      super(TypeUtils.serializer(BooleanCompanion.INSTANCE));
   }

   @Override
   public int sizeOf(Object array) {
      return this.sizeOf((boolean[]) array);
   }

   @Override
   public void readItem(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
      this.readItem(decoder, index, (BooleanArrayBuilder) builder, checkIndex);
   }

   @Override
   public Object toBuilder(Object array) {
      return this.toBuilder((boolean[]) array);
   }

   @Override
   public void writeContent(CompositeEncoder encoder, Object content, int size) {
      this.writeContent(encoder, (boolean[]) content, size);
   }

   public int sizeOf(boolean[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      return array.length;
   }

   @Override
   public boolean[] empty() {
      return new boolean[0];
   }

   public void readItem(CompositeDecoder decoder, int index, BooleanArrayBuilder builder, boolean checkIndex) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      Intrinsics.checkNotNullParameter(builder, "builder");
      // Elements are appended in arrival order. The index goes only to the decoder, and checkIndex
      // is not consulted.
      builder.addBoolean(decoder.decodeBooleanElement(this.getDescriptor(), index));
   }

   public BooleanArrayBuilder toBuilder(boolean[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      // The builder starts from the given array's contents, so later readItem calls extend that
      // array rather than overwrite it.
      return new BooleanArrayBuilder(array);
   }

   public void writeContent(CompositeEncoder encoder, boolean[] content, int size) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(content, "content");

      // Encodes indices 0 through size - 1. A size larger than the array's length throws
      // ArrayIndexOutOfBoundsException at content[length].
      for(int index = 0; index < size; ++index) {
         encoder.encodeBooleanElement(this.getDescriptor(), index, content[index]);
      }
   }
}
