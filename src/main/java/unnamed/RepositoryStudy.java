package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A study of the chart database, one of those StudiesRepository loads: its code, its property
 * from the repository and its constants (the levels it names, each a PriceQuote under its output
 * code). computeData lays each output series of the study's data into a chart layer of its own,
 * as StudyOutputSeries.createRenderer does for a chart's study output.
 */
public class RepositoryStudy implements Study {
    public final String code;
    public final StudyProperty property;
    public final Map quotes = new LinkedHashMap();
    public ChartModel model;

    public RepositoryStudy(String code, StudyProperty property) {
        this.code = code;
        this.property = property;
    }

    @Override
    public String getName() {
        return code;
    }

    @Override
    public Map getQuotes() {
        return quotes;
    }

    @Override
    public StudyProperty getProperty() {
        return property;
    }

    @Override
    public void attach(ChartModel model) {
        this.model = model;
    }

    /** Nothing is kept between computations: each computeData reads the study data it is given. */
    @Override
    public void recalculate() {
    }

    @Override
    public void bind(ChartModel model) {
        this.model = model;
    }

    /**
     * One layer per output series (a line in the output's first colour), holding its values for the
     * bars fromIndex to toIndex, oldest first.
     */
    @Override
    public List computeData(int fromIndex, int toIndex, HashMap params, ChartConfig config, StudyData studyData) {
        List layers = new ArrayList();
        int count = toIndex - fromIndex;
        for (InputSeriesProperty output : property.getOutputSeriesProperties()) {
            Series values = studyData.getOutputSeries(output.getCode());
            if (values == null) {
                continue;
            }
            Color2[] colors = output.getColors();
            int color = (colors != null && colors.length > 0 ? colors[0] : Color2.DEFAULT_LINE).getArgb();
            // the colour goes in as the layer's labels, which its line is stroked with
            IdNamePair[] labels = { new IdNamePair(color, output.getCode()) };
            IndicatorSeries layer = new IndicatorSeries(null, AppServices.density, output.getCode(), color, 0, labels, studyData.getSigniature());
            layer.applySeries(count, values);
            layers.add(layer);
        }
        return layers;
    }
}
