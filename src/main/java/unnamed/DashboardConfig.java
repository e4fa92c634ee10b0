package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The "dashboard" element: its widgets in order. */
public class DashboardConfig {
    public final List<Widget> widgets = new ArrayList<Widget>();

    public List<Widget> getWidgets() {
        return widgets;
    }
}
