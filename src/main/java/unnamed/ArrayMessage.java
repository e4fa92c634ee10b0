/*
 * Passes the byte 13 to the Packet2 constructor and holds an integer code plus an array of
 * TaggedValue2 items, both stored exactly as given.
 */
package unnamed;

public class ArrayMessage extends Packet2 {
    public int code;
    public TaggedValue2[] items;

    public ArrayMessage(int code, TaggedValue2[] items) {
        super((byte) 13);
        this.code = code;
        this.items = items;
    }

    public TaggedValue2[] getItems() {
        return items;
    }

    public int getCode() {
        return code;
    }
}
