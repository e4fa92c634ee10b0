package unnamed;

import java.util.List;

/**
 * Stands in for Play Billing's PurchasesUpdatedListener (shrunk name s14; Play Billing is not
 * rebuilt here): receives the result of a billing flow and the purchases it made.
 */
public interface s14 {
    void c(com.android.billingclient.api.a billingResult, List purchases);
}
