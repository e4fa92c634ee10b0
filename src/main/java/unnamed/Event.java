package unnamed;

/**
 * What a Section binds when it is applied.
 */
public class Event {
}
