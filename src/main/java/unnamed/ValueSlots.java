/*
 * Holds a count and a string array read from slot 4 of a map object, with null as the fallback.
 */
package unnamed;

public class ValueSlots {

    public int count;
    public String[] values;

    public ValueSlots(int i2, MapObject mapObject) {
        this.count = i2;
        this.values = mapObject.getStringArrayOr(4, null);
    }

    public int getCount() {
        return this.count;
    }

    public String[] getValues() {
        return this.values;
    }
}
