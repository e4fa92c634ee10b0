package unnamed;

/**
 * An analysis a chart had shown and resumes: its id (0 follows the timeframe), timeframe, the time
 * it was shown at and the provider it comes from.
 */
public class SavedAnalysis {
    public final int analysisId;
    public final int timeframe;
    public final int time;
    public final String provider;

    public SavedAnalysis(int analysisId, int timeframe, int time, String provider) {
        this.analysisId = analysisId;
        this.timeframe = timeframe;
        this.time = time;
        this.provider = provider;
    }

    public int getAnalysisId() {
        return analysisId;
    }

    public int getTimeframe() {
        return timeframe;
    }

    public int getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }
}
