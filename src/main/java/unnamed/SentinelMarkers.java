/*
 * Three constants built from NamedThreadFactory, named NULL, UNINITIALIZED and DONE. Since each is
 * one shared instance, they can be compared by identity.
 */
package unnamed;

/**
 * Marker objects standing for internal states.
 */
public abstract class SentinelMarkers {

    public static final NamedThreadFactory nullMarker = new NamedThreadFactory("NULL");

    public static final NamedThreadFactory uninitializedMarker = new NamedThreadFactory("UNINITIALIZED");

    public static final NamedThreadFactory doneMarker = new NamedThreadFactory("DONE");

}
