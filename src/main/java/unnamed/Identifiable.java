package unnamed;

/**
 * An event of the GraphQL websocket protocol that belongs to one operation: the id of that
 * operation (null when the event names none). The Apollo runtime keeps its own such type internal.
 */
public interface Identifiable {
    String getId();
}
