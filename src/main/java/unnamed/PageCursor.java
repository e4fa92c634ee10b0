/*
 * Collection that also returns a MatchGroup for an int index through get.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface PageCursor extends Collection, KMappedMarker {
    MatchGroup get(int i);
}
