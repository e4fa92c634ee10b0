package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of the configuration: its child elements in order.
 */
public class LayoutConfig {
    public final List children = new ArrayList();

    public List getChildren() {
        return children;
    }
}
