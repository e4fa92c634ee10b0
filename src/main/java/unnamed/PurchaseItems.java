package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase_items element: announcement days and purchase server (both as written), the
 * categories (NamedItems of feature names) and the features, in document order.
 */
public class PurchaseItems {
    public String daysToAnnounce;
    public String server;
    public final List<NamedItems> categories = new ArrayList<>();
    public final List<Feature> features = new ArrayList<>();

    public String getDaysToAnnounce() {
        return this.daysToAnnounce;
    }

    public void setDaysToAnnounce(String daysToAnnounce) {
        this.daysToAnnounce = daysToAnnounce;
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public List<NamedItems> getCategories() {
        return this.categories;
    }

    public void addCategory(NamedItems category) {
        this.categories.add(category);
    }

    public List<Feature> getFeatures() {
        return this.features;
    }

    public void addFeature(Feature feature) {
        this.features.add(feature);
    }

    /** The feature of this type, or null. */
    public Feature getFeature(String type) {
        for (Feature feature : this.features) {
            if (type != null && type.equals(feature.getType())) {
                return feature;
            }
        }
        return null;
    }

    /**
     * The purchase server's urls, joined by "|", as the session's subscription client takes them
     * (BaseAppController splits them): a relative server is joined to each balancer url, as the app
     * reaches its other relative urls (ConfigLoader.downloadFile, checkLicense); null when there is
     * no server.
     */
    public String getProductIds() {
        UrlBalancer balancer = AppContext.getInstance().getConfig().getAccountList();
        if (this.server == null || !balancer.isRelativePath(this.server)) {
            return this.server;
        }
        StringBuilder urls = new StringBuilder();
        for (String base : balancer.getBalancerUrls()) {
            if (urls.length() > 0) {
                urls.append('|');
            }
            urls.append(base).append(this.server);
        }
        return urls.length() == 0 ? null : urls.toString();
    }
}
