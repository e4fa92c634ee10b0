package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds a study again on one chart's data, each input that is a series of the first list taken
 * from its match in the second list instead.
 */
public class StudyInterestCalculator {
    public final MarketDataManager dataManager;
    public final ChartData chartData;
    public final SeriesList start;
    public final SeriesList end;

    public StudyInterestCalculator(MarketDataManager dataManager, ChartData chartData, SeriesList start, SeriesList end) {
        this.dataManager = dataManager;
        this.chartData = chartData;
        this.start = start;
        this.end = end;
    }

    /** A started context for the study with its inputs mapped; callback hears of its changes. */
    public ChartContext compute(StudyData study, StudyCallback callback) throws MarketDataException {
        StudyDataSettings settings = study.getSettings();
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        for (Map.Entry entry : (Set<Map.Entry>) settings.getInputSeries().entrySet()) {
            Series series = (Series) entry.getValue();
            Series match = start.series.contains(series) ? end.findMatch(series) : null;
            inputSeries.put((String) entry.getKey(), match != null ? match : series);
        }
        StudyDataSettings mapped = StudiesRepository.getInstance().getStudySettings(study.getStudyCode(),
                settings.getInputParameters(), inputSeries);
        ChartContext context = dataManager.createSeries(mapped, chartData.getInterestPoints(), callback);
        context.initialize();
        return context;
    }
}
