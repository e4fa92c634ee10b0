/*
 * Tests whether a string is null or has zero length.
 */
package unnamed;

public abstract class TextUtils2 {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
