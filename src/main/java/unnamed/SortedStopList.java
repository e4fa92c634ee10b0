package unnamed;

import com.veldefen.trade.commons.password.PasswordRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds a list of {@link PasswordRule} sorted by type.
 */
public class SortedStopList {

    public static Comparator typeOrder = new Comparator<PasswordRule>() {

        // A null item and an item with a null type both rank as -1, ahead of every ordinal, and
        // tie with each other.
        public int compareByType(PasswordRule tp1, PasswordRule tp2) {
            int i1 = -1, i2 = -1;
            if (tp1 != null && tp1.getType() != null)
                i1 = tp1.getType().ordinal();
            if (tp2 != null && tp2.getType() != null)
                i2 = tp2.getType().ordinal();
            return Integer.compare(i1, i2);
        }

        @Override
        public int compare(PasswordRule left, PasswordRule right) {
            return compareByType(left, right);
        }
    };

    /**
     * An immutable sorted list, or null if none was given.
     */
    public final List stops;

    /**
     * Constructs an instance from a list. A sorted immutable copy is preserved.
     */
    public SortedStopList(List stops) {
        if (stops == null || stops.isEmpty()) {
            // An empty input is also stored as null, so callers never receive an empty list.
            this.stops = null;
        } else {
            // Copying first keeps later changes to the caller's list out. Collections.sort is
            // stable, so items of equal type keep their input order.
            ArrayList result = new ArrayList(stops);
            // Order by type ordinal; entries without a type come first.
            Collections.sort(result, SortedStopList.typeOrder);
            this.stops = Collections.unmodifiableList(result);
        }
    }

    public List getStops() {
        return this.stops;
    }
}
