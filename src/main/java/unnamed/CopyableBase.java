/*
 * Abstract base that extends qb2, implements the coroutine Delay interface and requires each
 * subclass to return a copy of itself.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Delay;

public abstract class CopyableBase
extends qb2
implements Delay {
    public CopyableBase(DefaultConstructorMarker marker) {
        this();
    }

    public CopyableBase() {
    }

    public abstract CopyableBase copy();
}
