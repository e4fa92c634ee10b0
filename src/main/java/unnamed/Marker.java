/*
 * Marker declares no members beyond those it inherits from BaseMarker.
 */
package unnamed;

public interface Marker extends BaseMarker {
}
