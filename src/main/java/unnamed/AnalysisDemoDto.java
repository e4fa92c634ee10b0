/*
 * Carries three string values, demoId, demoPeriod and featureType, fixed at construction. None of
 * them is checked, so any may be null.
 */
package unnamed;

public class AnalysisDemoDto {

    public final String demoId;
    public final String demoPeriod;
    public final String featureType;

    public AnalysisDemoDto(String demoId, String demoPeriod, String featureType) {
        this.demoId = demoId;
        this.demoPeriod = demoPeriod;
        this.featureType = featureType;
    }


    public String getDemoId() {
        return demoId;
    }

    public String getDemoPeriod() {
        return demoPeriod;
    }

    public String getFeatureType() {
        return featureType;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes. Each value is wrapped in single
        // quotes, so an empty string shows as two quotes.
        final StringBuffer sb = new StringBuffer("AnalysisDemoDto{");
        sb.append("demoId='").append(demoId).append('\'');
        sb.append(", demoPeriod='").append(demoPeriod).append('\'');
        sb.append(", featureType='").append(featureType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
