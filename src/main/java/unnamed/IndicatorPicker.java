package unnamed;

import android.app.Activity;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what a chart shows in the session's stores when the chart is left: its studies go into
 * the study list, its drawn lines into the line store, and its derived overlays into the overlay
 * store under the chart's key (symbol|feed|time scale). Items already held are not added again.
 * The moving-average groups are handed in with the other stores and kept as they are.
 */
public class IndicatorPicker extends AbstractAsyncTask<Void> {
    public final Activity activity;
    public final BaseAppController app;
    public final Map derivedOverlays;
    public final TradingChartView chart;
    public final List studies;
    public final Map smaGroups;
    public final Map maGroups;
    public final Collection lines;
    public final HashMap overlays;

    public IndicatorPicker(Activity activity, BaseAppController app, Map derivedOverlays, TradingChartView chart, List studies, Map smaGroups, Map maGroups, Collection lines, HashMap overlays) {
        this.activity = activity;
        this.app = app;
        this.derivedOverlays = derivedOverlays;
        this.chart = chart;
        this.studies = studies;
        this.smaGroups = smaGroups;
        this.maGroups = maGroups;
        this.lines = lines;
        this.overlays = overlays;
    }

    @Override
    public Void doInBackground(ResponseBody context) throws Exception {
        QuoteItem item = chart.getSession();
        String key = item.getSymbol() + "|" + item.getFeed() + "|" + chart.getTimeScale();
        synchronized (studies) {
            for (Object study : chart.getInstruments()) {
                if (!studies.contains(study)) {
                    studies.add(study);
                }
            }
        }
        synchronized (lines) {
            for (Object paneLines : chart.getLinesByPane().values()) {
                for (Object line : (List) paneLines) {
                    if (!lines.contains(line)) {
                        app.getLineStore().update((org.achartengine.model.Line) line);
                    }
                }
            }
        }
        if (derivedOverlays != null) {
            synchronized (overlays) {
                overlays.put(key, new HashMap(derivedOverlays));
            }
        }
        return null;
    }
}
