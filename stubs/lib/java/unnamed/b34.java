package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play Billing's QueryProductDetailsParams (shrunk name b34, nested b: Product;
 * Play Billing is not rebuilt here): the product ids and types to look up.
 */
public final class b34 {
    public final List<b> products;

    private b34(List<b> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b> products;

        public Builder b(List products) {
            this.products = new ArrayList<>((List<b>) products);
            return this;
        }

        public b34 a() {
            // This stub checks only that the list is set and not empty; Play Billing's builder
            // also rejects a list that mixes product types.
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Product list must be set");
            }
            return new b34(products);
        }
    }

    public static final class b {
        public final String productId;
        public final String productType;

        private b(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            public b a() {
                if (productId == null || productType == null) {
                    throw new IllegalArgumentException("Product id and type must be set");
                }
                return new b(productId, productType);
            }
        }
    }
}
