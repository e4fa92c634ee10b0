package com.veldefen.ui.dashboard;

import java.util.List;

/**
 * The dashboard's subscription offer; the billing side hands it the products it loaded.
 */
public final class SubscriptionWidget {

    public interface ProductsListener {
        /** The products for display, cheapest first, and the store's details of them. */
        void onProductsLoaded(List products, List productDetails);
    }
}
