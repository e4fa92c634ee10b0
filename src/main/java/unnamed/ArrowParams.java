package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the trade arrows panel of a chart: whether it shows and the named fill colours.
 */
public class ArrowParams {

    /** Named colours, in the order they were added. */
    public static class Colors {
        public final List<IdNamePair> entries = new ArrayList<IdNamePair>();

        public void addColor(int color, String name) {
            entries.add(new IdNamePair(color, name));
        }

        public IdNamePair[] getColors() {
            return entries.toArray(new IdNamePair[0]);
        }
    }

    public final boolean visible;
    public final Colors fillColors = new Colors();

    public ArrowParams(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public Colors getFillColors() {
        return fillColors;
    }
}
