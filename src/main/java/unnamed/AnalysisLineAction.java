package unnamed;

import com.veldefen.finchart.LineTradingAnalysis;

/**
 * The key of the analysis a chart line shows (see AnalysisKey).
 */
public class AnalysisLineAction extends AnalysisKey {
    public AnalysisLineAction(LineTradingAnalysis line) {
        super(line);
    }
}
