/*
 * Pairs Heikin-Ashi study series with the matching series of the plain chart, for OHLC output.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class HeikinAshiChartComparator extends SeriesList {

	public HeikinAshiChartComparator() {
		super(ChartOutputSeriesType.OHLC);
	}

	/**
	 * Matches only a HeikinAshiProperty study-code property against a CHART property with the same
	 * name among closes, highs, lows and opens; swapped study codes or any other name such as
	 * "volume" give false.
	 */
	@Override
	public boolean matches(InputSeriesProperty p1, InputSeriesProperty p2) {

		if (p1.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE) && p2.getStudyCode().equals("CHART")) {
			if (p1.getName().equals("closes") && p2.getName().equals("closes")) {
				return true;
			} else if (p1.getName().equals("highs") && p2.getName().equals("highs")) {
				return true;
			} else if (p1.getName().equals("lows") && p2.getName().equals("lows")) {
				return true;
			} else if (p1.getName().equals("opens") && p2.getName().equals("opens")) {
				return true;
			}
		}

		return false;
	}
}
