package unnamed;

import com.veldefen.user.EntitlementType;

/**
 * Told when a symbol of a provider becomes available or unavailable under an entitlement.
 */
public interface SymbolUpdateListener {
    void onSymbolUpdate(String provider, String symbol, boolean available, EntitlementType entitlement);
}
