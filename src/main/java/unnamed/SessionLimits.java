package unnamed;

/**
 * The session limits a configuration sets.
 */
public class SessionLimits {
}
