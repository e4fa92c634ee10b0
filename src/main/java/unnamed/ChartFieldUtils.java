/*
 * Static chart helpers: one maps a series kind to a chart-field constant, the other removes an
 * item by id.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.util.InstrumentChartParameters;

import java.util.Iterator;

public abstract class ChartFieldUtils {

    /**
     * ASK and BID map one to one; any other value, null included, falls through to TRADE.
     */
    public static InstrumentChartParameters.InstrumentChartField toChartField(NDChartField series) {
        if (series == NDChartField.ASK) {
            return InstrumentChartParameters.InstrumentChartField.ASK;
        }

        if (series == NDChartField.BID) {
            return InstrumentChartParameters.InstrumentChartField.BID;
        }

        return InstrumentChartParameters.InstrumentChartField.TRADE;
    }

    /**
     * Removes only the first element whose id equals the target's and returns true; if there is no
     * match, including an empty iterable, it returns false. Elements must be IdentifiedItem with
     * non-null ids, and the iterator must support remove.
     */
    public static boolean removeMatching(Iterable items, IdentifiedItem targetItem) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            IdentifiedItem item = (IdentifiedItem) it.next();

            if (item.getId().equals(targetItem.getId())) {
                it.remove();

                return true;
            }
        }

        return false;
    }
}
