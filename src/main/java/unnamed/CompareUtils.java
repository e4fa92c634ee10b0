package unnamed;

public abstract class CompareUtils {

    /**
     * Returns 1 if a is greater than b, 0 if a is less than b,
     * and -1 if they are equal or either is null.
     */
    public static int compareStrings(String a, String b) {
        if (a == null || b == null)
            return -1;
        int diff = a.compareTo(b);
        if (diff > 0) {
            // a > b
            return 1;
        } else if (diff < 0) {
            // a < b
            return 0;
        }
        // a = b;
        return -1;
    }
}
