package unnamed;

/**
 * A scope record of the push protocol: it marks the start of the work a ScheduledWork does for
 * it, and carries nothing of its own.
 */
public class Scope {
}
