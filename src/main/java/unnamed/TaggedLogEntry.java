/*
 * Checks each name and value with the base class check and then with HeaderValidator. createState
 * wraps the collected map in a BuiltHeaders.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedLogEntry extends AbstractHeaders {
    public TaggedLogEntry(int i) {
        super(true, i);
    }

    // Default-argument constructor: falls back to a size of 8 when bit 0 of the mask is set.
    public TaggedLogEntry(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 8 : i);
    }

    @Override
    public void checkName(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        // The base check runs first, so when both checks would reject a name, the base class
        // rejects it first.
        super.checkName(str);
        HeaderValidator.INSTANCE.checkHeaderName(str);
    }

    @Override
    public void checkValue(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        super.checkValue(str);
        HeaderValidator.INSTANCE.checkHeaderValue(str);
    }

    public DefaultProvider createState() {
        return new BuiltHeaders(getMap());
    }
}
