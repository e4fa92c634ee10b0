package unnamed;

import java.util.List;

/**
 * Stands in for Play Billing's ProductDetails (shrunk name h04; nested e: SubscriptionOfferDetails,
 * d: PricingPhases, c: PricingPhase; Play Billing is not rebuilt here). Only a test makes one and
 * offers it through jn.offerProductForTest; with none offered the store knows no products.
 */
public final class h04 {
    private final String productId;
    private final String title;
    private final String description;
    private final List<e> offers;

    public h04(String productId, String title, String description, List<e> offers) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.offers = offers;
    }

    /** The description. */
    public String a() {
        return description;
    }

    /** The product id. */
    public String c() {
        return productId;
    }

    /** The subscription offers. */
    public List e() {
        return offers;
    }

    /** The title. */
    public String f() {
        return title;
    }

    public static final class e {
        private final String offerToken;
        private final d pricingPhases;

        public e(String offerToken, d pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** The offer token. */
        public String a() {
            return offerToken;
        }

        /** The pricing phases. */
        public d b() {
            return pricingPhases;
        }
    }

    public static final class d {
        private final List<c> phases;

        public d(List<c> phases) {
            this.phases = phases;
        }

        public List a() {
            return phases;
        }
    }

    public static final class c {
        private final String currencyCode;
        private final long priceAmountMicros;
        private final String billingPeriod;

        public c(String currencyCode, long priceAmountMicros, String billingPeriod) {
            this.currencyCode = currencyCode;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        /** The price's currency code (ISO 4217, e.g. EUR). */
        public String a() {
            return currencyCode;
        }

        /** The price in micros. */
        public long b() {
            return priceAmountMicros;
        }

        /** The billing period (ISO 8601, e.g. P1M). */
        public String c() {
            return billingPeriod;
        }
    }
}
