package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's chart templates and schemes, kept in memory. With none stored, a chart opens as
 * the new-chart defaults say (TimescaleDefaults): a line chart (NDChartType 1) of one hour. The
 * default scheme is SavedChartConfig text in its field order: 0 digits, line chart, 3600 s.
 */
public class ChartTemplates implements ChartTemplateStore {
    public final Map templates = new HashMap();
    public final Map<Integer, String> schemes = new HashMap<Integer, String>();
    public String defaultTemplate = "<chart tp=\"3600\" ct=\"1\"/>";
    public String defaultScheme = "0;1;3600;";

    @Override
    public Map getTemplates() {
        return templates;
    }

    @Override
    public String getDefaultTemplate() {
        return defaultTemplate;
    }

    @Override
    public Map<Integer, String> getSchemes() {
        return schemes;
    }

    @Override
    public String getDefaultScheme() {
        return defaultScheme;
    }
}
