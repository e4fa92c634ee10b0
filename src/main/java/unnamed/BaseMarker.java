package unnamed;

/**
 * The type that Marker marks; it adds no members.
 */
public interface BaseMarker {
}
