package unnamed;

/**
 * Who a chart's analyses come from: the partner (the chart's symbol) and the provider (its feed).
 */
public class ChartInfo {
    public final String partnerId;
    public final String providerId;

    public ChartInfo(String partnerId, String providerId) {
        this.partnerId = partnerId;
        this.providerId = providerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
