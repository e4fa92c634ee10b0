package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * Opens studies on one chart's data: each study built holds as many points as the chart data.
 */
public class StudyBuilder {
    public final MarketDataManager manager;
    public final ChartData chartData;

    public StudyBuilder(MarketDataManager manager, ChartData chartData) {
        this.manager = manager;
        this.chartData = chartData;
    }

    /** A started context for the study data's settings; callback hears of its changes. */
    public ChartContext build(StudyData studyData, StudyCallback callback) throws MarketDataException {
        ChartContext context = manager.createSeries(studyData.getSettings(), chartData.getInterestPoints(), callback);
        context.initialize();
        return context;
    }
}
