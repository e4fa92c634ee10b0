/*
 * Holds two immutable billing capability flags, readable as fields or getters, and supplies a
 * builder to create them. The builder will not produce an instance unless pending purchases were
 * enabled first.
 */
package unnamed;

public final class BillingFeatures {

    public final boolean oneTimeProductsSupported;
    public final boolean pendingPurchasesSupported;

    public BillingFeatures(boolean oneTimeProductsSupported, boolean pendingPurchasesSupported) {
        this.oneTimeProductsSupported = oneTimeProductsSupported;
        this.pendingPurchasesSupported = pendingPurchasesSupported;
    }

    public boolean isOneTimeProductsSupported() {
        return oneTimeProductsSupported;
    }

    public boolean isPendingPurchasesSupported() {
        return pendingPurchasesSupported;
    }
    
    public static Builder newBuilder() {
    	return new Builder();
    }

    /** Builder for {@link BillingFeatures}. */
    public static final class Builder {
        public boolean oneTimeProductsEnabled;
        public boolean pendingPurchasesSupported;

		/** Enables the support for purchases, that need additional time before their status is known. */
        public Builder enablePendingPurchases() {
            pendingPurchasesSupported = true;

            return this;
        }

        public BillingFeatures build() {
            if (!pendingPurchasesSupported) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }

            // The first flag is always true here. The second comes from the builder's public
            // oneTimeProductsEnabled field, which no builder method sets, so it is false unless
            // that field is assigned directly.
            return new BillingFeatures(true, oneTimeProductsEnabled);
        }
    }
}
