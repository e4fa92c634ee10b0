/*
 * Holds a string key and value with a byte type tag.
 */
package unnamed;

public class TaggedValue2 {
    public String key;
    public String value;
    public byte type;
    
    public TaggedValue2(String k, String v, byte t) {
        key = k;
        value = v;
        type = t;
    }
    
}
