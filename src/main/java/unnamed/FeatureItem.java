package unnamed;

/**
 * An item of a purchase feature: product id and its expireIn value, both as written; both start
 * as null.
 */
public class FeatureItem {
    public String id;
    public String expireIn;

    public String getExpireIn() {
        return this.expireIn;
    }

    public String getId() {
        return this.id;
    }

    public String getProductId() {
        return this.id;
    }

    public String getDuration() {
        return this.expireIn;
    }

    public void setExpireIn(String expireIn) {
        this.expireIn = expireIn;
    }

    public void setId(String id) {
        this.id = id;
    }
}
