package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Puts the indicators of a loaded chart layout on a chart's study store, each in a pane of its
 * own; one that fails is logged and skipped. Scheduled indicators are applied later on the main
 * thread.
 */
public class ChartIndicators implements IndicatorManager {
    public final SeriesStore store;

    public ChartIndicators(SeriesStore store) {
        this.store = store;
    }

    @Override
    public void applyIndicators(int digits, ChartType chartType, List indicators, List priceSources) {
        for (int i = 0; i < indicators.size(); i++) {
            String code = (String) indicators.get(i);
            try {
                // The definition is keyed by the study code the layout stores.
                store.addIndicator(new StudyDefinition(code), null, null, null);
            } catch (Exception e) {
                Log3.error("AndroidMobile", "Exception while adding the study '" + code + "' of a chart layout.", e);
            }
        }
    }

    @Override
    public void scheduleIndicators(final PendingIndicators pending) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                applyIndicators(pending.getDigits(), pending.getChartType(), pending.getIndicators(), pending.getPriceSources());
            }
        });
    }
}
