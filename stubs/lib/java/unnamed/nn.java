package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing's BillingFlowParams (shrunk name nn; nested b: ProductDetailsParams,
 * c: SubscriptionUpdateParams; Play Billing is not rebuilt here): what a billing flow is to buy.
 */
public final class nn {
    public final List<b> products;
    public final c subscriptionUpdate;

    private nn(List<b> products, c subscriptionUpdate) {
        this.products = products;
        this.subscriptionUpdate = subscriptionUpdate;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b> products;
        private c subscriptionUpdate;

        public Builder b(List products) {
            this.products = new ArrayList<>((List<b>) products);
            return this;
        }

        public Builder c(c subscriptionUpdate) {
            this.subscriptionUpdate = subscriptionUpdate;
            return this;
        }

        public nn a() {
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new nn(products, subscriptionUpdate);
        }
    }

    public static final class b {
        public final h04 productDetails;
        public final String offerToken;

        private b(h04 productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private h04 productDetails;
            private String offerToken;

            public Builder c(h04 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * This stub requires only the product details; Play Billing's builder also throws when
             * a subscription's offer token is not set.
             */
            public b a() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required");
                }
                return new b(productDetails, offerToken);
            }
        }
    }

    public static final class c {
        public final String oldPurchaseToken;
        public final int replacementMode;

        private c(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String oldPurchaseToken;
            private int replacementMode;

            public Builder b(String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            public Builder d(int replacementMode) {
                this.replacementMode = replacementMode;
                return this;
            }

            /**
             * This stub builds with no check; Play Billing's builder throws
             * IllegalArgumentException when neither an old purchase token nor an external
             * transaction id is set.
             */
            public c a() {
                return new c(oldPurchaseToken, replacementMode);
            }
        }
    }
}
