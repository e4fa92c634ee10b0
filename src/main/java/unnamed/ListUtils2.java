/*
 * Wraps an array as a fixed-size List that reads and writes through to the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListUtils2 {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
