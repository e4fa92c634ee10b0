package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The primary and secondary type values of the configuration, as WorkspaceController hands them
 * out.
 */
public class TypeValueCache {
    public final Collection primary = new ArrayList();
    public final Collection secondary = new ArrayList();

    public Collection getPrimary() {
        return primary;
    }

    public Collection getSecondary() {
        return secondary;
    }
}
