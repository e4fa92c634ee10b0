/*
 * Serializes a MapObject, a type number plus a map from integer field ids to typed value holders,
 * to and from a binary stream, recursing for nested objects. Each field is written as a type code,
 * its id, a length only when the array flag is set, and then its elements using the
 * DataOutputStream primitive of its kind. A base type of 0 ends the field list. writeFields and
 * readFields must agree on type numbers 1 to 10, and any other type throws IOException on either
 * side.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class FieldCodec {
   /**
    * Any length other than 1 sets the array flag. An empty holder is therefore written as a
    * length-0 array, while a single value is written with no length at all.
    */
   public static byte typeCodeOf(TypedArrayHolder value) {
      boolean isArray;
      if (value.length() != 1) {
         isArray = true;
      } else {
         isArray = false;
      }

      return FieldEncoding.encodeTypeCode(value.getKind(), isArray);
   }

   /**
    * Rebuilds the fields into a new map keyed by field id; a repeated id keeps the value read
    * last. Every value is stored as a holder of an array, so even a single value becomes a
    * one-element array.
    */
   public static MapObject readFields(DataInputStream stream) throws IOException {
      int objectType = FieldEncoding.readObjectType(stream);
      MapObject object = new MapObject(objectType);
      Map fields = object.getFields();

      while(true) {
         byte typeCode = FieldEncoding.readTypeCode(stream);
         boolean isArray = FieldEncoding.isArray(typeCode);
         byte type = FieldEncoding.baseType(typeCode);
         // a type of 0 marks the end of the object's fields
         if (type == 0) {
            return object;
         }

         // Without the array flag no length is stored and exactly one element follows. For
         // example, a flagged int field of length 3 is followed by 12 bytes, and an unflagged one
         // by 4.
         int fieldId = FieldEncoding.readFieldId(stream);
         int count;
         if (isArray) {
            count = FieldEncoding.readArrayLength(stream);
         } else {
            count = 1;
         }

         int i;
         switch(type) {
         // Type 1 is a nested object. It is read by a recursive call that consumes everything up
         // to and including that object's own end marker.
         case 1:
            MapObject[] objects = new MapObject[count];

            for(i = 0; i < count; ++i) {
               objects[i] = readFields(stream);
            }

            fields.put(fieldId, new TypedArrayHolder(objects));
            break;
         case 2:
            String[] strings = new String[count];

            for(i = 0; i < count; ++i) {
               // readUTF expects the two-byte length prefix that writeUTF produces.
               strings[i] = stream.readUTF();
            }

            fields.put(fieldId, new TypedArrayHolder(strings));
            break;
         case 3:
            boolean[] booleans = new boolean[count];

            for(i = 0; i < count; ++i) {
               booleans[i] = stream.readBoolean();
            }

            fields.put(fieldId, new TypedArrayHolder(booleans));
            break;
         case 4:
            byte[] bytes = new byte[count];

            for(i = 0; i < count; ++i) {
               bytes[i] = stream.readByte();
            }

            fields.put(fieldId, new TypedArrayHolder(bytes));
            break;
         case 5:
            short[] shorts = new short[count];

            for(i = 0; i < count; ++i) {
               shorts[i] = stream.readShort();
            }

            fields.put(fieldId, new TypedArrayHolder(shorts));
            break;
         case 6:
            char[] chars = new char[count];

            for(i = 0; i < count; ++i) {
               chars[i] = stream.readChar();
            }

            fields.put(fieldId, new TypedArrayHolder(chars));
            break;
         case 7:
            int[] ints = new int[count];

            for(i = 0; i < count; ++i) {
               ints[i] = stream.readInt();
            }

            fields.put(fieldId, new TypedArrayHolder(ints));
            break;
         case 8:
            long[] longs = new long[count];

            for(i = 0; i < count; ++i) {
               longs[i] = stream.readLong();
            }

            fields.put(fieldId, new TypedArrayHolder(longs));
            break;
         case 9:
            float[] floats = new float[count];

            for(i = 0; i < count; ++i) {
               floats[i] = stream.readFloat();
            }

            fields.put(fieldId, new TypedArrayHolder(floats));
            break;
         case 10:
            double[] doubles = new double[count];

            for(i = 0; i < count; ++i) {
               doubles[i] = stream.readDouble();
            }

            fields.put(fieldId, new TypedArrayHolder(doubles));
            break;
         default:
            throw new IOException("Unsupported field-type!");
         }
      }
   }

   /**
    * Fields are written in the map's iteration order; the reader does not depend on that order
    * because it stores values by id.
    */
   public static void writeFields(DataOutputStream stream, MapObject object) throws IOException {
      FieldEncoding.writeObjectType(stream, object.getType());
      Iterator iterator = object.getFields().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         TypedArrayHolder value = (TypedArrayHolder)entry.getValue();
         // Fields with a null holder are left out of the stream entirely, so they come back as
         // absent rather than null.
         if (value != null) {
            int fieldId = (Integer)entry.getKey();
            // The type code comes from the holder's kind and length, so the array flag always
            // matches the element count that follows, as readFields expects.
            byte typeCode = typeCodeOf(value);
            byte type = FieldEncoding.baseType(typeCode);
            boolean isArray = FieldEncoding.isArray(typeCode);
            FieldEncoding.writeTypeCode(stream, typeCode);
            FieldEncoding.writeFieldId(stream, fieldId);
            if (isArray) {
               FieldEncoding.writeArrayLength(stream, value.length());
            }

            int i;
            switch(type) {
            case 1:
               MapObject[] objects = value.getElements();

               for(i = 0; i < objects.length; ++i) {
                  writeFields(stream, objects[i]);
               }
               break;
            case 2:
               String[] strings = value.getStrings();

               for(i = 0; i < strings.length; ++i) {
                  // writeUTF throws UTFDataFormatException for a string whose modified UTF-8 form
                  // exceeds 65535 bytes.
                  stream.writeUTF(strings[i]);
               }
               break;
            case 3:
               boolean[] booleans = value.getBooleans();

               for(i = 0; i < booleans.length; ++i) {
                  stream.writeBoolean(booleans[i]);
               }
               break;
            case 4:
               byte[] bytes = value.getBytes();

               for(i = 0; i < bytes.length; ++i) {
                  stream.writeByte(bytes[i]);
               }
               break;
            case 5:
               short[] shorts = value.getShorts();

               for(i = 0; i < shorts.length; ++i) {
                  stream.writeShort(shorts[i]);
               }
               break;
            case 6:
               char[] chars = value.getChars();

               for(i = 0; i < chars.length; ++i) {
                  stream.writeChar(chars[i]);
               }
               break;
            case 7:
               int[] ints = value.getInts();

               for(i = 0; i < ints.length; ++i) {
                  stream.writeInt(ints[i]);
               }
               break;
            case 8:
               long[] longs = value.getLongs();

               for(i = 0; i < longs.length; ++i) {
                  stream.writeLong(longs[i]);
               }
               break;
            case 9:
               float[] floats = value.getFloats();

               for(i = 0; i < floats.length; ++i) {
                  stream.writeFloat(floats[i]);
               }
               break;
            case 10:
               double[] doubles = value.getDoubles();

               for(i = 0; i < doubles.length; ++i) {
                  stream.writeDouble(doubles[i]);
               }
               break;
            default:
               throw new IOException("Unsupported field-type!");
            }
         }
      }

      // This is the terminator: base type 0 with no array flag, which readFields treats as the end
      // of this object.
      FieldEncoding.writeFieldType(stream, (byte)0, false);
   }
}
