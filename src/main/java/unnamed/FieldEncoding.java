package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire form of a MapObject's parts for FieldCodec: a type code byte holds the element kind
 * (ArrayTypeCodes, 0 ends an object) in its low seven bits and the array flag in the high bit;
 * object types, field ids and array lengths are ints.
 */
public abstract class FieldEncoding {
   public static final int ARRAY_FLAG = 0x80;

   public static byte encodeTypeCode(byte type, boolean isArray) {
      return (byte) (isArray ? (type | ARRAY_FLAG) : type);
   }

   public static boolean isArray(byte typeCode) {
      return (typeCode & ARRAY_FLAG) != 0;
   }

   public static byte baseType(byte typeCode) {
      return (byte) (typeCode & ~ARRAY_FLAG);
   }

   public static byte readTypeCode(DataInputStream stream) throws IOException {
      return stream.readByte();
   }

   public static void writeTypeCode(DataOutputStream stream, byte typeCode) throws IOException {
      stream.writeByte(typeCode);
   }

   public static void writeFieldType(DataOutputStream stream, byte type, boolean isArray) throws IOException {
      writeTypeCode(stream, encodeTypeCode(type, isArray));
   }

   public static int readObjectType(DataInputStream stream) throws IOException {
      return stream.readInt();
   }

   public static void writeObjectType(DataOutputStream stream, int objectType) throws IOException {
      stream.writeInt(objectType);
   }

   public static int readFieldId(DataInputStream stream) throws IOException {
      return stream.readInt();
   }

   public static void writeFieldId(DataOutputStream stream, int fieldId) throws IOException {
      stream.writeInt(fieldId);
   }

   public static int readArrayLength(DataInputStream stream) throws IOException {
      return stream.readInt();
   }

   public static void writeArrayLength(DataOutputStream stream, int length) throws IOException {
      stream.writeInt(length);
   }
}
