package unnamed;

/**
 * Kind codes of the arrays a TypedArrayHolder wraps, as set by its constructors; TypedArrayHolder
 * names them in toString.
 */
public final class ArrayTypeCodes {
    public static final byte MAP_OBJECT = 1;
    public static final byte STRING = 2;
    public static final byte BOOLEAN = 3;
    public static final byte BYTE = 4;
    public static final byte SHORT = 5;
    public static final byte CHAR = 6;
    public static final byte INT = 7;
    public static final byte LONG = 8;
    public static final byte FLOAT = 9;
    public static final byte DOUBLE = 10;
}
