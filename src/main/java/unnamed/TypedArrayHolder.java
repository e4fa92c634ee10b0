/*
 * Wraps one array of one of ten element types, with a byte kind from 1 to 10 set by the matching
 * constructor. The array getters cast data to their type and throw if the kind differs. The
 * indexed getters try a direct typed read first. On any exception they fall back to the boxed
 * element through getNumber or getObject. equals and hashCode use kind and array identity.
 * toString prints the kind's constant name, then the elements.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;

public class TypedArrayHolder {


    public Object data;
    public byte kind;

    /**
     * Raw map from boxed Byte codes to field names. It is filled once when the class loads.
     */
    public static HashMap codeNames;

    // maps each type code to the name of its constant, for toString()
    static {
        // Every declared field of ArrayTypeCodes is read as a static byte. The first field that
        // fails stops the loop, and the exception is swallowed, so the map may be partly filled.
        // nameOf then falls back to numbers.
        try {
            codeNames = new HashMap();
            Field[] fields=ArrayTypeCodes.class.getDeclaredFields();
            for(int i=0;i<fields.length;++i)
            {
                Field field=fields[i];
                codeNames.put(field.getByte(null), field.getName());
            }
        }catch(Exception e)
        {

        }
    }

    public TypedArrayHolder(MapObject[] data) {
        this.data = data;
        this.kind = 1;
    }

    public TypedArrayHolder(String[] data) {
        this.data = data;
        this.kind = 2;
    }

    public TypedArrayHolder(boolean[] data) {
        this.data = data;
        this.kind = 3;
    }

    public TypedArrayHolder(byte[] data) {
        this.data = data;
        this.kind = 4;
    }

    public TypedArrayHolder(short[] data) {
        this.data = data;
        this.kind = 5;
    }

    public TypedArrayHolder(char[] data) {
        this.data = data;
        this.kind = 6;
    }

    public TypedArrayHolder(int[] data) {
        this.data = data;
        this.kind = 7;
    }

    public TypedArrayHolder(long[] data) {
        this.data = data;
        this.kind = 8;
    }

    public TypedArrayHolder(float[] data) {
        this.data = data;
        this.kind = 9;
    }

    public TypedArrayHolder(double[] data) {
        this.data = data;
        this.kind = 10;
    }

    public static String nameOf(byte code) {
        try {
            // The byte is boxed to Byte, which matches the keys stored by getByte. An unknown
            // code, such as 7 with no entry, returns "7".
            String result = (String) codeNames.get(code);
            if (result == null)
                throw new Exception();
            return result;
        }catch(Exception e)
        {
            return String.valueOf(code);
        }
    }

    public static void appendValue(Object value, StringBuilder b) {
        int length;
        if (value == null) {
            b.append("null");
            return;
        }
        if (!value.getClass().isArray()) {
            b.append(value);
            return;
        }

        // length holds the last index. For a 3-element array it is 2, so the loop appends indices
        // 0, 1 and 2 with ", " between them: "[a, b, c]". An empty array gives -1 and prints "[]".
        length = Array.getLength(value) - 1;
        if (length == -1) {
            b.append("[]");
            return;
        }

        b.append('[');
        for (int i = 0; ; ++i) {
            b.append(Array.get(value, i));
            if (i == length)
                break;
            b.append(", ");

        }
        b.append(']');
    }

    public final Number getNumber(int index) {
        Number result;
        try {
            // Number element types are read directly. Anything else throws ClassCastException and
            // falls back to parsing the string form, so the String "2.5" becomes the Double 2.5.
            // An unparsable string throws NumberFormatException to the caller.
            result = (Number) getObject(index);
        } catch (Exception e) {
            result = Double.valueOf(getString(index));
        }
        return result;
    }

    public final Object getObject(int index) {
        return Array.get(data, index);
    }

    public boolean getBoolean(int index) {
        boolean result;
        try {
            result = getBooleans()[index];
        } catch (Exception e) {
            // Only the low byte is tested. For example, an int of 256 has byteValue 0, so it reads
            // as false.
            result = (getNumber(index).byteValue() != 0);
        }
        return result;
    }

    public boolean[] getBooleans() {
        return (boolean[]) data;
    }

    public byte getByte(int index) {
        byte result;
        try {
            result = getBytes()[index];
        } catch (Exception e) {
            // Narrows to a byte, so an int of 300 becomes 44.
            result = getNumber(index).byteValue();
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TypedArrayHolder other = (TypedArrayHolder) obj;
        if (kind != other.kind)
            return false;
        if (data == null) {
            if (other.data != null)
                return false;
        } else if (!data.equals(other.data))
            return false;
        return true;
    }

    public byte[] getBytes() {
        return (byte[]) data;
    }

    public char[] getChars() {
        return (char[]) data;
    }

    public double[] getDoubles() {
        return (double[]) data;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + kind;
        // Array hashCode is identity-based, which matches equals above.
        result = prime * result + ((data == null) ? 0 : data.hashCode());
        return result;
    }

    public float[] getFloats() {
        return (float[]) data;
    }

    public int getInt(int index) {
        int result;
        try {
            result = getInts()[index];
        } catch (Exception e) {
            // For a long of 4294967297, intValue keeps the low 32 bits and gives 1.
            result = getNumber(index).intValue();
        }
        return result;
    }

    public int[] getInts() {
        return (int[]) data;
    }

    public long getLong(int index) {
        long result;
        try {
            result = getLongs()[index];
        } catch (Exception e) {
            result = getNumber(index).longValue();
        }
        return result;
    }

    public long[] getLongs() {
        return (long[]) data;
    }

    public MapObject getElement(int index) {
        return (MapObject) getObject(index);
    }

    public MapObject[] getElements() {
        return (MapObject[]) data;
    }

    public short[] getShorts() {
        return (short[]) data;
    }

    public String getString(int index) {
        String result;
        try {
            result = getStrings()[index];
        } catch (Exception e) {
            // If data is not a String array, the element's own toString is used.
            result = getObject(index).toString();
        }
        return result;
    }

    public String[] getStrings() {
        return (String[]) data;
    }

    public byte getKind() {
        return kind;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append('{');
        b.append(nameOf(kind));
        b.append(", ");
        appendValue(data, b);
        b.append('}');
        return b.toString();
    }

    public int length() {
        // Reflection lets this work for every element type, including primitive arrays.
        return Array.getLength(data);
    }

}
