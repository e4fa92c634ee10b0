/*
 * Sorts crypto address states so that pinned entries come first.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class AddressFlagComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CryptoAddressState a = (CryptoAddressState) first;
        CryptoAddressState b = (CryptoAddressState) second;
        // The arguments are passed in reverse order: compareValues puts false before true, so
        // swapping them puts pinned addresses ahead of unpinned ones.
        return ComparisonsKt.compareValues(b.isPinned(), a.isPinned());
    }
}
