/*
 * Mutable holder pairing a float value, starting at -1, with an untyped entry list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ValueBundle {
	public float value = -1f;
	public List entries = new ArrayList<>();
}
