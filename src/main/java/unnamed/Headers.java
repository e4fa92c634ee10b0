/*
 * Header collection built on ListStringValues (passing true and the map), whose toString prints
 * its entries prefixed with "Headers ".
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Headers extends ListStringValues implements DefaultProvider {
    public Headers(Map values) {
        super(true, values);
        // The null check runs only after the map has already reached the superclass constructor.
        Intrinsics.checkNotNullParameter(values, "values");
    }

    @Override
    public String toString() {
        return "Headers " + entries();
    }
}
