/*
 * Abstract base holding two strings fixed at construction.
 */
package unnamed;

public abstract class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String k, String v) {
        first = k;
        second = v;
    }
}
