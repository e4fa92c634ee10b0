/*
 * Abstract base with two no-argument constructors; the one taking a marker only delegates to the
 * plain one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseOptions {

    public BaseOptions(DefaultConstructorMarker marker) {
        this();
    }

    public BaseOptions() {
    }
}
