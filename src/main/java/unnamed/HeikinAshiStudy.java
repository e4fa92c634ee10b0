/*
 * Chart type for Heikin-Ashi studies. It requires a study property, builds study settings from
 * that property, and creates series by wrapping a base renderer, built over the OHLC column
 * indexes, in a HeikinAshiStudyAdapter.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.ui.chart.NDChartType;

public class HeikinAshiStudy extends ChartType {

    public final StudyProperty property;

    public HeikinAshiStudy(Integer id, String symbolCode, StudyProperty property, String studyColors, boolean isGlobal, NDChartField field, String description) {
        super(id, symbolCode, studyColors, isGlobal, field, description);
        // Rejecting null here lets buildStudySettings and getStudyProperty use the field without
        // checking it.
        if (property == null) {
            throw new NullPointerException("The study property for the Heikin-Ashi chart cannot be null.");
        }
        this.property = property;
    }

    @Override
    public ChartRenderer createSeries(double[] data, ChartContext con, RenderContext checkList, ChartData chart, Integer id, int visibleBarsCount) {
        // A null context fails here, before any renderer is built.
        if (con == null)
            throw new NullPointerException("The study interest for the Heikin-Ashi chart cannot be null.");

        // The base renderer reads only the columns listed in HeikinAshiStudyAdapter.OHLC_INDEXES.
        // The adapter gets the same raw data and the context.
        ChartRendererBase incompleteRenderer = super.createRenderer(data, checkList, null, HeikinAshiStudyAdapter.OHLC_INDEXES, null, visibleBarsCount);
        HeikinAshiStudyAdapter added = new HeikinAshiStudyAdapter(data, con, incompleteRenderer);

        return added;
    }

    @Override
    public StudyDataSettings buildStudySettings(ChartData chart) throws MarketDataException {
        return ChartModel.buildStudySettings(property, chart);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.HEIKIN_ASHI;
    }

    @Override
    public StudyProperty getStudyProperty() {
        return this.property;
    }

}
