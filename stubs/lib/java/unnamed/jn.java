package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for Play Billing's BillingClient (shrunk name jn) and the Play store behind it: Play
 * Billing is not rebuilt and the store can't be reached here. The store knows no products and
 * sells nothing: a billing flow ends unpaid. Only a test's own call offers a product
 * (offerProductForTest) or lets the next billing flow of a product end in a purchase
 * (armPurchaseForTest).
 */
public class jn {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    private static final List<h04> products = new ArrayList<>();
    private static final List<o14> armed = new ArrayList<>();
    private static final List<o14> owned = new ArrayList<>();

    private final s14 purchasesListener;
    private boolean connected;

    jn(s14 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static synchronized void offerProductForTest(h04 product) {
        products.add(product);
    }

    public static synchronized void armPurchaseForTest(o14 purchase) {
        armed.add(purchase);
    }

    public static synchronized void resetForTest() {
        products.clear();
        armed.clear();
        owned.clear();
    }

    /** newBuilder */
    public static Builder d(Context context) {
        return new Builder(context);
    }

    /** startConnection */
    public void f(mn listener) {
        connected = true;
        listener.a(new a(OK, ""));
    }

    /** endConnection */
    public void b() {
        connected = false;
    }

    /** queryProductDetailsAsync: the products asked for that the store knows. */
    public void e(b34 params, ProductDetailsListener listener) {
        if (!connected) {
            listener.onProductDetails(new a(SERVICE_DISCONNECTED, "Service disconnected"), Collections.emptyList());
            return;
        }
        List<h04> found = new ArrayList<>();
        synchronized (jn.class) {
            for (b34.b wanted : params.products) {
                for (h04 product : products) {
                    if (product.c().equals(wanted.productId)) {
                        found.add(product);
                    }
                }
            }
        }
        listener.onProductDetails(new a(OK, ""), found);
    }

    /** launchBillingFlow: ends in a purchase only where a test armed one for the product. */
    public a c(Activity activity, nn params) {
        if (!connected) {
            return new a(SERVICE_DISCONNECTED, "Service disconnected");
        }
        String productId = params.products.get(0).productDetails.c();
        o14 bought = null;
        synchronized (jn.class) {
            for (o14 purchase : armed) {
                if (purchase.b().contains(productId)) {
                    bought = purchase;
                }
            }
            if (bought != null) {
                armed.remove(bought);
                owned.add(bought);
            }
        }
        a result = bought != null ? new a(OK, "") : new a(USER_CANCELED, "User canceled");
        if (purchasesListener != null) {
            purchasesListener.c(result, bought != null ? Collections.singletonList(bought) : null);
        }
        return new a(OK, "");
    }

    /** acknowledgePurchase: only a purchase the store sold can be acknowledged. */
    public void a(u4 params, v4 listener) {
        o14 found = null;
        synchronized (jn.class) {
            for (o14 purchase : owned) {
                if (purchase.e().equals(params.purchaseToken)) {
                    found = purchase;
                }
            }
            if (found != null) {
                found.acknowledged = true;
            }
        }
        listener.a(found != null ? new a(OK, "") : new a(ITEM_NOT_OWNED, "Item not owned"));
    }

    /** queryPurchasesAsync: the purchases the store sold. */
    public void g(PurchasesCallback listener) {
        if (!connected) {
            listener.onQueryPurchasesResponse(new a(SERVICE_DISCONNECTED, "Service disconnected"), Collections.emptyList());
            return;
        }
        synchronized (jn.class) {
            listener.onQueryPurchasesResponse(new a(OK, ""), new ArrayList<>(owned));
        }
    }

    /** ProductDetailsResponseListener */
    public interface ProductDetailsListener {
        void onProductDetails(a billingResult, List productDetailsList);
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchases;
        private s14 listener;

        Builder(Context context) {
            this.context = context;
        }

        /** enablePendingPurchases */
        public Builder b() {
            pendingPurchases = true;
            return this;
        }

        /** setListener */
        public Builder d(s14 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public jn a() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null || !pendingPurchases) {
                throw new IllegalArgumentException("Please provide a valid listener and enable pending purchases.");
            }
            return new jn(listener);
        }
    }
}
