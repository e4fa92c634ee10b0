package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The chart area of an alert's condition panel: the container the chart goes in, the alert it shows
 * and whether the chart only shows (no drawing on it).
 */
public class AlertChartPanel {
    public final Context context;
    public final FrameLayout container;
    public final AlertConfig2 alert;
    public final boolean readOnly;

    public AlertChartPanel(Context context, FrameLayout container, AlertConfig2 alert, boolean readOnly) {
        this.context = context;
        this.container = container;
        this.alert = alert;
        this.readOnly = readOnly;
    }
}
