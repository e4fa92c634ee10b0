/*
 * Wraps another comparator and, when it reports a tie, falls back to ordering crypto address
 * states by address name.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class AddressTieBreakComparator implements Comparator {
    public final Comparator comparator;

    public AddressTieBreakComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int i = this.comparator.compare(first, second);
        // compareValues sorts a null name before any non-null name.
        return i != 0 ? i : ComparisonsKt.compareValues(((CryptoAddressState) first).getAddressName(), ((CryptoAddressState) second).getAddressName());
    }
}
