package unnamed;

import java.util.List;

/**
 * Stands in for Play Billing's Purchase (shrunk name o14; Play Billing is not rebuilt here). Only
 * a test makes one and arms it through jn.armPurchaseForTest; without that nothing is ever bought.
 */
public final class o14 {
    /** Purchase states as Play Billing gives them. */
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private final String orderId;
    private final List<String> products;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    public o14(String orderId, List<String> products, long purchaseTime, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    /** The order id. */
    public String a() {
        return orderId;
    }

    /** The product ids bought. */
    public List b() {
        return products;
    }

    /** The purchase state (1 purchased, 2 pending). */
    public int c() {
        return purchaseState;
    }

    /** The purchase time in milliseconds. */
    public long d() {
        return purchaseTime;
    }

    /** The purchase token. */
    public String e() {
        return purchaseToken;
    }

    /** Whether the purchase was acknowledged. */
    public boolean g() {
        return acknowledged;
    }
}
