package unnamed;

/**
 * Stands in for Play Billing's AcknowledgePurchaseParams (shrunk name u4; Play Billing is not
 * rebuilt here): the token of the purchase to acknowledge.
 */
public final class u4 {
    public final String purchaseToken;

    private u4(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public u4 a() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new u4(purchaseToken);
        }
    }
}
