package unnamed;

import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.finchart.LineTradingAnalysis;

/**
 * Names one analysis of a chart by its timeframe and analysis id, as a line carries them in its
 * detail; two keys are equal when both match, whichever kind of key they are.
 */
public class AnalysisKey {
    public final int timeframe;
    public final int analysisId;

    public AnalysisKey(LineTradingAnalysis line) {
        StoryIdentifier2 id = line.getAnalysisDetail().getNewsId();
        this.timeframe = id.getTf();
        this.analysisId = id.getAid();
    }

    public NDChartAnalysisTimeFrame getTimeframe() {
        return NDChartAnalysisTimeFrame.valueOf(timeframe);
    }

    public int getAnalysisId() {
        return analysisId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnalysisKey)) {
            return false;
        }
        AnalysisKey other = (AnalysisKey) o;
        return timeframe == other.timeframe && analysisId == other.analysisId;
    }

    @Override
    public int hashCode() {
        return 31 * timeframe + analysisId;
    }
}
