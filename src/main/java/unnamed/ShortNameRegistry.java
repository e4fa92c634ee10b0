/*
 * Keeps a table from short codes to display names, a growing array of codes added through putName,
 * a separately set key array, a capacity and two flags. putName records a name and appends its
 * code to values only the first time that code appears. nameOf looks a code up and falls back to
 * "N/A". Each array has its own lock, and clone copies both arrays and the name table.
 */
package unnamed;

import java.util.Hashtable;

public class ShortNameRegistry extends Packet2 {
    public boolean cacheEnabled;
    public int capacity;
    public boolean strict;
    /**
     * Grown one slot at a time by addValue, which replaces the array instead of writing into it.
     */
    public short[] values = new short[0];
    public short[] keys = new short[0];
    public Hashtable names = new Hashtable();
    public Object valuesLock = new Object();
    public Object keysLock = new Object();
    /**
     * Static, so the fallback in nameOf changes for every instance at once.
     */
    public static boolean legacyMode;

    public ShortNameRegistry(int capacity) {
        super((byte) 2);
        this.capacity = capacity;
    }

    @Override
    public ShortNameRegistry clone() {
        ShortNameRegistry rc = new ShortNameRegistry(this.type);
        rc.capacity = this.capacity;
        short[] sArr = this.keys;
        rc.keys = new short[sArr.length];
        System.arraycopy(sArr, 0, rc.keys, 0, sArr.length);
        short[] sArr2 = this.values;
        rc.values = new short[sArr2.length];
        System.arraycopy(sArr2, 0, rc.values, 0, sArr2.length);
        // The Hashtable copy constructor copies the mappings into a new table, so later putName
        // calls on either object do not reach the other.
        rc.names = new Hashtable(this.names);
        rc.cacheEnabled = this.cacheEnabled;
        rc.strict = this.strict;
        return rc;
    }

    public String nameOf(short s) {
        String current = (String) this.names.get(new Short(s));
        // Only with legacyMode set and only for code 6: when it has no name of its own, the name
        // stored under code 10 is returned instead.
        if (legacyMode && s == 6 && current == null) {
            current = (String) this.names.get(new Short((short) 10));
        }
        return current == null ? "N/A" : current;
    }

    public short[] getValues() {
        short[] sArr;
        // The lock only guards reading the reference. The returned array is never written by
        // addValue, which always builds a new one.
        synchronized (this.valuesLock) {
            sArr = this.values;
        }
        return sArr;
    }

    public short[] getKeys() {
        short[] sArr;
        synchronized (this.keysLock) {
            sArr = this.keys;
        }
        return sArr;
    }

    public int getCapacity() {
        return this.capacity;
    }

    /**
     * Copy-on-write: a new array one longer than the old one holds the old codes plus val. Arrays
     * already handed out by getValues keep their old contents; for example, [3, 5] plus 7 becomes
     * a new [3, 5, 7].
     */
    public void addValue(short val) {
        synchronized (this.valuesLock) {
            short[] newValues = new short[this.values.length + 1];
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            newValues[this.values.length] = val;
            this.values = newValues;
        }
    }

    public void putName(short val, String name) {
        Short sh = new Short(val);
        // Hashtable.put returns the previous name, so a code already present only has its name
        // replaced and is not appended to values a second time.
        if (this.names.put(sh, name) == null) {
            addValue(val);
        }
    }

    public void setKeys(short[] keys) {
        synchronized (this.keysLock) {
            // Stores the caller's array itself rather than a copy.
            this.keys = keys;
        }
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
