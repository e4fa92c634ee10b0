package unnamed;

/**
 * One package of a user group in the configuration (the "package" element): the feature type it
 * serves, its configuration address, push protocol and version, and its chart database.
 */
public class GroupPackage {
    public String featureType;
    public String configUrl;
    public String pushProtocol;
    public String configVersion;
    /** Address (key) and version (value) of the chart database. */
    public KeyValueHolder chartDb;

    public String getFeatureType() {
        return this.featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public void setUrl(String url) {
        this.configUrl = url;
    }

    public String getDevicePushNotificationProtocol() {
        return this.pushProtocol;
    }

    public void setPushProtocol(String pushProtocol) {
        this.pushProtocol = pushProtocol;
    }

    public String getConfigVersion() {
        return this.configVersion;
    }

    public void setVersion(String version) {
        this.configVersion = version;
    }

    public KeyValueHolder getChartDb() {
        return this.chartDb;
    }

    public void setChartDb(KeyValueHolder chartDb) {
        this.chartDb = chartDb;
    }
}
