/*
 * Presents an AnalysisDetail as a ProfileInfo by mapping each profile field onto a news field:
 * name to headline, email to the news id string, phone to trend, and locale to partner.
 */
package unnamed;

public class InstrumentInfoWrapper implements ProfileInfo {
    public final AnalysisDetail detail;

    public InstrumentInfoWrapper(AnalysisDetail detail) {
        this.detail = detail;
    }

    @Override
    public String getName() {
        return detail.getNewsHeadline().getHeadline();
    }

    @Override
    public String getEmail() {
        return detail.getNewsIdString();
    }

    @Override
    public String getPhone() {
        return detail.getNewsHeadline().getTrend();
    }

    @Override
    public String getLocale() {
        return detail.getNewsHeadline().getPartner();
    }

    @Override
    public long getTimestamp() {
        // Widens to long before scaling, so 1700 becomes 1,700,000.
        return detail.getTimestamp() * 1000L;
    }
}
