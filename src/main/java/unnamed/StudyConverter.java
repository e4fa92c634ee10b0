package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds a study again on another chart: same study code and parameters, its price inputs taken
 * from the target chart, then opened through the data manager.
 */
public class StudyConverter {
    public final MarketDataManager dataManager;
    public final ChartData chart;

    public StudyConverter(MarketDataManager dataManager, ChartData chart) {
        this.dataManager = dataManager;
        this.chart = chart;
    }

    public ConversionResult convert(StudyData data, StudyCallback callback) throws MarketDataException {
        StudyDataSettings settings = data.getSettings();
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        for (Map.Entry entry : (Set<Map.Entry>) settings.getInputSeries().entrySet()) {
            inputSeries.put((String) entry.getKey(), mapSeries((Series) entry.getValue()));
        }
        StudyDataSettings converted = StudiesRepository.getInstance().getStudySettings(data.getStudyCode(),
                settings.getInputParameters(), inputSeries);
        return new ConversionResult(dataManager.startSeries(converted, 1, callback));
    }

    /** A price series of the source chart becomes the target chart's series of the same code. */
    public Series mapSeries(Series series) {
        InputSeriesProperty property = series.getSeriesProperty();
        if (chart != null && property != null && "CHART".equals(property.getStudyCode())) {
            Series target = chart.getOutputSeries(property.getCode());
            if (target != null) {
                return target;
            }
        }
        return series;
    }
}
