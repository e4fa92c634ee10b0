package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One dashboard widget: its class and its parameters, each an instrument ticker (NamedValue) or a
 * workspace source (ErrorMessage holding the workspace name).
 */
public class Widget {
    public final String className;
    public final List<Object> params = new ArrayList<Object>();

    public Widget(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public List<Object> getParams() {
        return params;
    }
}
