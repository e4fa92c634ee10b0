package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-chart layout as stored for a user: the charts in tab order. It is kept in the
 * "chart_layouts" preferences under "userId|layoutName", one line per chart, each line the two
 * tab colours and the chart's SavedChartConfig text, joined by ';'.
 */
public class SavedLayout {
    public static final String PREFS = "chart_layouts";

    public final List items;

    public SavedLayout(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public static String key(String userId, String layoutName) {
        return userId + "|" + layoutName;
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String serialize() {
        StringBuilder sb = new StringBuilder();
        for (Object o : items) {
            ChartLayoutItem item = (ChartLayoutItem) o;
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(item.getPrimaryColor()).append(';').append(item.getSecondaryColor()).append(';')
                    .append(item.getChartConfig().serialize());
        }
        return sb.toString();
    }

    /**
     * Null text gives null; an empty text gives a layout without charts.
     */
    public static SavedLayout deserialize(String text) {
        if (text == null) {
            return null;
        }
        List items = new ArrayList();
        for (String line : text.split("\n")) {
            if (line.length() == 0) {
                continue;
            }
            String[] parts = line.split(";", 3);
            SavedChartConfig config = new SavedChartConfig();
            SavedChartConfig.deserialize(config, parts[2]);
            items.add(new ChartLayoutItem(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), config));
        }
        return new SavedLayout(items);
    }
}
