/*
 * Base options that pass null to the parent and keep a fixed name; the marker constructor only
 * delegates.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NamedBase extends BaseOptions {
    public final String name;

    public NamedBase(final String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public NamedBase(final String name) {
        super(null);
        this.name = name;
    }
}
