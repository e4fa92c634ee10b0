package unnamed;

import java.util.ArrayList;

/** The "entitlements" element: the entitlements in order. */
public class EntitlementList extends ArrayList<Entitlement> {
}
