package unnamed;

import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class HeikinAshiChartComparator extends SeriesList {

	public HeikinAshiChartComparator() {
		super(ChartOutputSeriesType.OHLC);
	}

	/**
	 * Argument order matters. p1 must be the Heikin Ashi study and p2 the "CHART" series, and both
	 * must name the same one of the four OHLC series.
	 */
	@Override
	public boolean matches(InputSeriesProperty p1, InputSeriesProperty p2) {

		if (p1.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE) && p2.getStudyCode().equals("CHART")) {
			if (p1.getSeriesName().equals("closes") && p2.getSeriesName().equals("closes")) {
				return true;
			} else if (p1.getSeriesName().equals("highs") && p2.getSeriesName().equals("highs")) {
				return true;
			} else if (p1.getSeriesName().equals("lows") && p2.getSeriesName().equals("lows")) {
				return true;
			} else if (p1.getSeriesName().equals("opens") && p2.getSeriesName().equals("opens")) {
				return true;
			}
		}

		return false;
	}
}
