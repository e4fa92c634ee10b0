/*
 * Holds a count and an optional names array read from key 4 of a MapObject, with null passed as
 * the fallback.
 */
package unnamed;

public class FieldInfo {
    public int count;
    public String[] names = null;

    public FieldInfo(int count, MapObject msgpack) {
        this.count = count;
        this.names = msgpack.getStringArrayOr(4, this.names);
    }

    public int getCount() {
        return this.count;
    }

    public String[] getNames() {
        return this.names;
    }
}
