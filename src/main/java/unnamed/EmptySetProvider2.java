/*
 * Returns the same immutable empty set on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider2 implements SetProvider {
    @Override
    public Set getItems() {
        return Collections.EMPTY_SET;
    }
}
