/*
 * Plain mutable holder with two unrelated groups of public fields: one describes a news article
 * (author, category, headline, link, publishedAt, summary) and one describes a store product (id,
 * title, description, billing period, priceMicros, currency). Nothing is validated or derived, and
 * each setter stores its argument as given. Because every field is also public, a direct field
 * write has the same effect as a setter call. Only some fields have getters, so code that needs
 * the others must read the fields directly.
 */
package unnamed;

public final class ArticleInfo {
    public String author;
    public String category;
    public String headline;
    public String link;
    /**
     * Stored as a raw long with no unit conversion here, and it stays zero until setPublishedAt is
     * called.
     */
    public long publishedAt;
    public String summary;

    public final String getCategory() {
        return this.category;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final long getPublishedAt() {
        return this.publishedAt;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    // A store product as BillingSubscriptionManager lists it for the subscription screen.
    public String productId;
    public String title;
    public String description;
    public String billingPeriod;
    public long priceMicros;
    public String currency;

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public final long getPriceMicros() {
        return this.priceMicros;
    }

    public final void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public final String getCurrency() {
        return this.currency;
    }
}
