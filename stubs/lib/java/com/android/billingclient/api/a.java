package com.android.billingclient.api;

/**
 * Stands in for Play Billing's BillingResult under its shrunk name (the app's copy of the billing
 * library is minified; Play Billing is not rebuilt here): the response code of one billing call.
 * Codes as Play Billing gives them: 0 OK, 1 user canceled, 3 billing unavailable, 4 item
 * unavailable, 8 item not owned.
 */
public final class a {
    private final int responseCode;
    private final String debugMessage;

    public a(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The debug message. */
    public String a() {
        return debugMessage;
    }

    /** The response code. */
    public int b() {
        return responseCode;
    }
}
