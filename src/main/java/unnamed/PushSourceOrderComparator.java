package unnamed;

import com.veldefen.swsapi.PushSource;

import java.util.Comparator;

/**
 * Orders push sources by their display order, lowest first.
 */
public class PushSourceOrderComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((PushSource) first).getDisplayOrder(), ((PushSource) second).getDisplayOrder());
    }
}
