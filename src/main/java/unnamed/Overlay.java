package unnamed;

/**
 * An overlay of the chart configuration (such as a filled band between two lines), found by name.
 */
public interface Overlay {
    String getName();
}
