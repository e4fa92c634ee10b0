/*
 * Holds two independent, initially empty HashMaps; the references are final but their contents are
 * mutable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MapHolder {
	public final Map entries = new HashMap();
	public final Map lookup = new HashMap();

	public MapHolder() {
	}
}
