package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration's fields info: the quote fields the server offers (found by their short id),
 * the visible and the fixed field ids, the quote date format and the default chart types.
 */
public class FormatSettings {

    public final IndexedItemList items = new IndexedItemList(ShortKeyCache.shortKeyMapper);
    public final List<Short> visibleFieldIds = new ArrayList<Short>();
    public final List<Short> fixedFieldIds = new ArrayList<Short>();
    public final DefaultChart defaultChart = new DefaultChart();
    public String dateFormat;

    /**
     * The field with the given id, or null.
     */
    public IdNamedItem getItem(short id) {
        return (IdNamedItem) items.findByKey(id);
    }

    public IndexedCollection getItems() {
        return items;
    }

    public List<Short> getVisibleFieldIds() {
        return visibleFieldIds;
    }

    public List<Short> getFixedFieldIds() {
        return fixedFieldIds;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public DefaultChart getDefaultChart() {
        return defaultChart;
    }

    /**
     * The default chart type id, and the chart type id for each series id.
     */
    public static class DefaultChart {
        public String value;
        public final Map<Integer, String> types = new HashMap<Integer, String>();

        public String getValue() {
            return value;
        }

        public Map<Integer, String> getTypes() {
            return types;
        }
    }
}
