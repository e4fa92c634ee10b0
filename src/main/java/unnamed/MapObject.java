/*
 * A typed record that maps integer field ids to TypedArrayHolder values and carries an integer
 * type code. Every put method stores a value as an array, wrapping single values in one-element
 * arrays. The single-value getters then read element 0. Every getter catches any failure, whether
 * the key is missing, the value has the wrong type or the index is out of range, and returns the
 * caller's default instead. Names for type codes come from a reflection table built once from
 * ObjectTypes; field ids in toString are named through Fields.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.veldefen.core.alerts.map.Fields;

public class MapObject {

    /**
     * These zero-length arrays have no elements to change, so one instance of each can be handed
     * to every caller as an empty default.
     */
    public static final MapObject[] EMPTY_OBJECTS = new MapObject[0];

    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];

    public static final float[] EMPTY_FLOATS = new float[0];

    public static final long[] EMPTY_LONGS = new long[0];

    public static final double[] EMPTY_DOUBLES = new double[0];

    public static final int[] EMPTY_INTS = new int[0];

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final short[] EMPTY_SHORTS = new short[0];

    public static final char[] EMPTY_CHARS = new char[0];

    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Maps each int constant value declared on ObjectTypes to that constant's name. It is filled
     * once in the static block and then only read by fieldNameOf.
     */
    public static HashMap FIELD_NAMES;

    /**
     * Keys are boxed field ids and values are TypedArrayHolder instances. A later put for the same
     * id replaces the earlier value.
     */
    public final HashMap fields;
    public final int type;

    public MapObject(int type) {
        this.type = type;
        this.fields = new HashMap();
    }

    static {
        // getInt(null) reads static int fields only. The first field that is not a static int
        // throws, and the empty catch ends the loop there, leaving the map with only the entries
        // added so far. If two constants share a value, the name put last wins.
        try {
            FIELD_NAMES = new HashMap();
            for (Field field : ObjectTypes.class.getDeclaredFields()) {
                FIELD_NAMES.put(Integer.valueOf(field.getInt(null)), field.getName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to the decimal text of the code when no name is mapped. For example,
     * fieldNameOf(7) returns "7" unless some ObjectTypes constant equals 7.
     */
    public static String fieldNameOf(int field) {
        try {
            Object value = FIELD_NAMES.get(Integer.valueOf(field));
            if (value == null) {
                throw new Exception();
            }
            return (String) value;
        } catch (Exception e) {
            return String.valueOf(field);
        }
    }

    /**
     * A missing key yields a null holder, and the call on it throws, so an absent field returns
     * def just as a wrong-typed or empty holder does. The other single-value getters follow the
     * same pattern.
     */
    public boolean getBooleanOr(int field, boolean def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getBoolean(0);
        } catch (Exception e) {
            return def;
        }
    }

    public byte getByteOr(int field, byte def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getByte(0);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Tries the holder's bulk byte array first. If that throws, it copies the values one index at
     * a time with getByte, which may convert values of another stored type. Only when both
     * attempts fail, including when the key is absent, does it return def. The other array getters
     * use the same two-stage approach.
     */
    public byte[] getByteArrayOr(int field, byte[] def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getBytes();
        } catch (Exception e) {
            try {
                TypedArrayHolder holder = (TypedArrayHolder) this.fields.get(Integer.valueOf(field));
                byte[] result = new byte[holder.length()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = holder.getByte(i);
                }
                return result;
            } catch (Exception ee) {
                return def;
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this object's
     * equals, hashCode and getter results.
     */
    public HashMap getFields() {
        return this.fields;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MapObject other = (MapObject) obj;
        if (this.fields == null) {
            if (other.fields != null) {
                return false;
            }
        } else if (!this.fields.equals(other.fields)) {
            return false;
        }
        return this.type == other.type;
    }

    public int getIntOr(int field, int def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getInt(0);
        } catch (Exception e) {
            return def;
        }
    }

    public int[] getIntArrayOr(int field, int[] def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getInts();
        } catch (Exception e) {
            try {
                TypedArrayHolder holder = (TypedArrayHolder) this.fields.get(Integer.valueOf(field));
                int[] result = new int[holder.length()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = holder.getInt(i);
                }
                return result;
            } catch (Exception ee) {
                return def;
            }
        }
    }

    public long getLongOr(int field, long def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getLong(0);
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        int hashCode = this.fields == null ? 0 : this.fields.hashCode();
        return (((result * 31) + hashCode) * 31) + this.type;
    }

    public MapObject getObjectOr(int field, MapObject def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getElement(0);
        } catch (Exception e) {
            return def;
        }
    }

    public int getType() {
        return this.type;
    }

    public MapObject[] getObjectArrayOr(int field, MapObject[] def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getElements();
        } catch (Exception e) {
            try {
                TypedArrayHolder holder = (TypedArrayHolder) this.fields.get(Integer.valueOf(field));
                MapObject[] result = new MapObject[holder.length()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = holder.getElement(i);
                }
                return result;
            } catch (Exception ee) {
                return def;
            }
        }
    }

    /**
     * Returns an empty string when the field is absent or unreadable.
     */
    public String getString(int field) {
        return getStringOr(field, "");
    }

    public String getStringOr(int field, String def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getString(0);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Returns the shared EMPTY_STRINGS array when the field is absent or unreadable.
     */
    public String[] getStringArray(int field) {
        return getStringArrayOr(field, EMPTY_STRINGS);
    }

    public String[] getStringArrayOr(int field, String[] def) {
        try {
            return ((TypedArrayHolder) this.fields.get(Integer.valueOf(field))).getStrings();
        } catch (Exception e) {
            try {
                TypedArrayHolder holder = (TypedArrayHolder) this.fields.get(Integer.valueOf(field));
                String[] result = new String[holder.length()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = holder.getString(i);
                }
                return result;
            } catch (Exception ee) {
                return def;
            }
        }
    }

    /**
     * Stores the value as a one-element array so getIntOr can read index 0. Like every put here,
     * it returns the holder it replaced, or null if the id was new.
     */
    public TypedArrayHolder putInt(int field, int value) {
        return putIntArray(field, new int[]{value});
    }

    public TypedArrayHolder putIntArray(int field, int[] values) {
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(values));
    }

    public TypedArrayHolder putLong(int field, long value) {
        return putLongArray(field, new long[]{value});
    }

    public TypedArrayHolder putLongArray(int field, long[] values) {
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(values));
    }

    public TypedArrayHolder putObject(int field, MapObject value) {
        return putObjectArray(field, new MapObject[]{value});
    }

    public TypedArrayHolder putObjectArray(int field, MapObject[] values) {
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(values));
    }

    /**
     * A null or zero-length array is skipped without touching the map, and any existing value for
     * the field stays in place. null is returned both for a skip and for a first insert.
     */
    public TypedArrayHolder putObjectsOrNull(int field, MapObject[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(value));
    }

    public TypedArrayHolder putString(int field, String value) {
        return putStringArray(field, new String[]{value});
    }

    public TypedArrayHolder putStringArray(int field, String[] values) {
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(values));
    }

    /**
     * A null or empty string is skipped without touching the map, leaving any existing value in
     * place.
     */
    public TypedArrayHolder putStringOrNull(int field, String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        return putStringArray(field, new String[]{value});
    }

    public TypedArrayHolder putBoolean(int field, boolean value) {
        return putBooleanArray(field, new boolean[]{value});
    }

    public TypedArrayHolder putBooleanArray(int field, boolean[] value) {
        return (TypedArrayHolder) this.fields.put(Integer.valueOf(field), new TypedArrayHolder(value));
    }

    /**
     * Builds the "{k=v, k=v}" form, separating entries with a comma and a space. Keys are named
     * through Fields.forValueAsString and values through each holder's toString. An empty map
     * returns "{}" before the builder is created.
     */
    public final String fieldsToString(HashMap map) {
        Iterator it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        while (true) {
            Map.Entry entry = (Map.Entry) it.next();
            Integer f = (Integer) entry.getKey();
            TypedArrayHolder value = (TypedArrayHolder) entry.getValue();
            sb.append(Fields.forValueAsString(f.intValue()));
            sb.append('=');
            sb.append(value);
            if (!it.hasNext()) {
                return sb.append('}').toString();
            }
            sb.append(',').append(' ');
        }
    }

    @Override
    public String toString() {
        return "MapObject{type=" + fieldNameOf(this.type) + ", fields=" + fieldsToString(this.fields) + "}";
    }
}
