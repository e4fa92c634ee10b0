/*
 * Groups a list of items under a ReferralLink header.
 */
package unnamed;

import java.util.List;

public interface ItemBundle {
    public abstract ReferralLink getBundleHeader();

    public abstract List getItems();
}
