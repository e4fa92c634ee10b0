/*
 * A SeriesList for the HA chart output type that also treats a CHART series and a Heikin-Ashi
 * study series as the same series when both have the same name: closes, highs, lows or opens.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class HeikinAshiSeriesMatcher extends SeriesList {
	public HeikinAshiSeriesMatcher() {
		super(ChartOutputSeriesType.HA);
	}

	@Override
	public boolean isSameSeries(InputSeriesProperty a, InputSeriesProperty b) {
		// The HA pairing is tested first, and any other pair falls back to the inherited
		// comparison.
		if(matches(a, b))
			return true;

		return super.isSameSeries(a, b);
	}

	@Override
	public boolean matches(InputSeriesProperty source, InputSeriesProperty target) {
		// The direction matters: only a CHART source paired with a Heikin-Ashi target matches,
		// never the reverse order.
		if(source.getStudyCode().equals("CHART") && target.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE)) {
			if(source.getName().equals("closes") && target.getName().equals("closes")) {
				return true;
			} else if(source.getName().equals("highs") && target.getName().equals("highs")) {
				return true;
			} else if(source.getName().equals("lows") && target.getName().equals("lows")) {
				return true;
			} else if(source.getName().equals("opens") && target.getName().equals("opens")) {
				return true;
			}
		}

		return false;
	}
}
