/*
 * Creates coroutine mutexes and holds two named marker objects.
 */
package unnamed;

import kotlinx.coroutines.sync.MutexImpl;

public abstract class MutexSupport {
    public static final NamedThreadFactory NO_OWNER = new NamedThreadFactory("NO_OWNER");
    public static final NamedThreadFactory ALREADY_LOCKED_BY_OWNER = new NamedThreadFactory("ALREADY_LOCKED_BY_OWNER");

    /**
     * Mutual exclusion.
     */
    public static final kotlinx.coroutines.sync.Mutex newMutex(boolean z) {
        return new MutexImpl(z);
    }

    /**
     * Bit 0 of i forces z to false whatever was passed, so createMutex(true, 1, null) is the same
     * as newMutex(false). obj is ignored.
     */
    public static kotlinx.coroutines.sync.Mutex createMutex(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return newMutex(z);
    }

    public static final NamedThreadFactory getNoOwnerToken() {
        return NO_OWNER;
    }
}
