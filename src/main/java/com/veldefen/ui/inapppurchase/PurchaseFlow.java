package com.veldefen.ui.inapppurchase;

/**
 * What a purchase is for. A premium trial names the trial, the feature type it opens and the
 * length of its demo period.
 */
public abstract class PurchaseFlow {

    public static class PremiumTrial extends PurchaseFlow {
        public final String id;
        public final String featureType;
        public final String demoPeriod;

        public PremiumTrial(String id, String featureType, String demoPeriod) {
            this.id = id;
            this.featureType = featureType;
            this.demoPeriod = demoPeriod;
        }

        public String getId() {
            return id;
        }

        public String getFeatureType() {
            return featureType;
        }

        public String getDemoPeriod() {
            return demoPeriod;
        }
    }
}
