package unnamed;

import com.veldefen.finchart.LineTradingAnalysis;

/**
 * The key of the analysis a chart line shows (see AnalysisKey).
 */
public class AnalysisIdentity extends AnalysisKey {
    public AnalysisIdentity(LineTradingAnalysis line) {
        super(line);
    }
}
