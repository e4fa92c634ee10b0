package unnamed;

import java.util.Objects;

/**
 * The check on a task taken from a TaskQueue: it must not be null.
 */
public abstract class TaskChecks {
    public static void check(Object task) {
        Objects.requireNonNull(task);
    }
}
