package unnamed;

/**
 * Which purchases to ask the store for: the product type ("subs" or "inapp").
 */
public final class PurchasesQuery {
    public final String productType;

    public PurchasesQuery(String productType) {
        this.productType = productType;
    }
}
