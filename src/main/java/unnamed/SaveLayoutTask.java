/*
 * Builds, in the background, one ChartLayoutItem per chart of a layout snapshot and stores the
 * result in the chart_layouts preferences. The text is saved under the user id and layout id.
 */
package unnamed;

import android.content.Context;

import com.veldefen.utils.AbstractAsyncTask;
import com.veldefen.utils.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a multi-chart layout for the user (see SavedLayout): per chart its tab colours and its
 * chart type, time scale and symbol key.
 */
public class SaveLayoutTask extends AbstractAsyncTask<Void> {
    public final Context context;
    public final LayoutSnapshot snapshot;
    public final String email;
    public final String userId;
    public final BaseAppController session;

    public SaveLayoutTask(Context context, LayoutSnapshot snapshot, String email, String userId, BaseAppController session) {
        this.context = context;
        this.snapshot = snapshot;
        this.email = email;
        this.userId = userId;
        this.session = session;
    }

    @Override
    public Void doInBackground(ResponseBody body) throws Exception {
        List items = new ArrayList();
        // Each entry is a Pair of tab style and chart view, and the saved lines keep this order.
        for (Object o : snapshot.charts) {
            Pair pair = (Pair) o;
            ChartTabButton.Style style = (ChartTabButton.Style) pair.first;
            TradingChartView chart = (TradingChartView) pair.second;
            SavedChartConfig config = new SavedChartConfig();
            // With no chart view, the config keeps its defaults: 0 for chart type and time scale,
            // and a null symbol key.
            if (chart != null) {
                ChartType type = chart.getChartType();
                if (type != null && type.getType() != null) {
                    config.chartType = type.getType().getValue();
                }
                config.timeScale = chart.getTimeScale();
                config.symbolKey = chart.getSymbolKey();
            }
            items.add(new ChartLayoutItem(style.getPrimaryColor(), style.getSecondaryColor(), config));
        }
        // For user u1 and layout main the key is "u1|main", and any layout already stored there is
        // replaced. commit writes synchronously, which this background step allows.
        SavedLayout.preferences(context).edit()
                .putString(SavedLayout.key(userId, snapshot.layoutId), new SavedLayout(items).serialize())
                .commit();
        return null;
    }
}
