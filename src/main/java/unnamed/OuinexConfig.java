package unnamed;

/**
 * The exchange's endpoint set, as OuinexTradingAPI.buildEndpoints fills it. The connection reads
 * the GraphQL servers as primary (main API), secondary (staking) and tertiary (margin), and the
 * REST servers as restPrimary (ramp/auto-swap service), restSecondary (contact form) and
 * restTertiary (ramp widget); the push service gets the notification URL and the token.
 */
public final class OuinexConfig {
    public final String websiteOrigin;
    public final String apiUrl;
    public final String stakingApiUrl;
    public final String marginApiUrl;
    public final String notificationServiceApiUrl;
    public final String publicMdEncryptedToken;
    public final String autoSwapApiUrl;
    public final String hubspotContactFormUrl;
    public final String vakotradeWidgetApiUrl;
    public final String praxisWidgetApiUrl;

    public OuinexConfig(String websiteOrigin, String apiUrl, String stakingApiUrl, String marginApiUrl, String notificationServiceApiUrl, String publicMdEncryptedToken, String autoSwapApiUrl, String hubspotContactFormUrl, String vakotradeWidgetApiUrl, String praxisWidgetApiUrl) {
        this.websiteOrigin = websiteOrigin;
        this.apiUrl = apiUrl;
        this.stakingApiUrl = stakingApiUrl;
        this.marginApiUrl = marginApiUrl;
        this.notificationServiceApiUrl = notificationServiceApiUrl;
        this.publicMdEncryptedToken = publicMdEncryptedToken;
        this.autoSwapApiUrl = autoSwapApiUrl;
        this.hubspotContactFormUrl = hubspotContactFormUrl;
        this.vakotradeWidgetApiUrl = vakotradeWidgetApiUrl;
        this.praxisWidgetApiUrl = praxisWidgetApiUrl;
    }

    public final String primary() {
        return this.apiUrl;
    }

    public final String secondary() {
        return this.stakingApiUrl;
    }

    public final String tertiary() {
        return this.marginApiUrl;
    }

    public final String restPrimary() {
        return this.autoSwapApiUrl;
    }

    public final String restSecondary() {
        return this.hubspotContactFormUrl;
    }

    public final String restTertiary() {
        return this.vakotradeWidgetApiUrl;
    }

    public final String getPushNotifEndpoint() {
        return this.notificationServiceApiUrl;
    }

    public final String getPushNotifParams() {
        return this.publicMdEncryptedToken;
    }

    public final String getConversionsConfig() {
        return this.websiteOrigin;
    }
}
