package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * Adds one study to each of the given charts, in the pane overlayIndex (0: over the prices) or,
 * with null, in a pane of its own. A chart that fails is skipped; the others still get the study.
 */
public class StudyAddTask extends AbstractAsyncTask<Void> {
    public final List presenters;
    public final DataProvider dataProvider;
    public final StudyDefinition definition;
    public final HashMap parameters;
    public final StudyStyle style;
    public final Integer overlayIndex;

    public StudyAddTask(List presenters, DataProvider dataProvider, StudyDefinition definition, HashMap parameters, StudyStyle style, Integer overlayIndex) {
        this.presenters = presenters;
        this.dataProvider = dataProvider;
        this.definition = definition;
        this.parameters = parameters;
        this.style = style;
        this.overlayIndex = overlayIndex;
    }

    @Override
    public Void doInBackground(ResponseBody body) throws Exception {
        for (Object o : presenters) {
            TradingChartView chart = (TradingChartView) o;
            try {
                chart.getSeriesStore().addIndicator(definition, parameters, style, overlayIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
