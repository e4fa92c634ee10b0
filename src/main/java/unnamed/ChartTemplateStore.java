package unnamed;

import java.util.Map;

/**
 * The chart templates a chart loads from when the user has no layout of their own: a template per
 * instrument id and a default one, and the saved chart schemes (SavedChartConfig text) by id with
 * a default scheme.
 */
public interface ChartTemplateStore {
    /** Quote key (WorkspaceItem.getKey) to template XML. */
    Map getTemplates();

    String getDefaultTemplate();

    /** Scheme id to SavedChartConfig text. */
    Map<Integer, String> getSchemes();

    String getDefaultScheme();

    /** The template stored for the key (a quote key), else the default one, read. */
    default ChartTemplate getTemplate(String key) {
        ChartTemplate template = new ChartTemplate();
        String xml = (String) getTemplates().get(key);
        ChartTemplate.parse(template, xml != null ? xml : getDefaultTemplate());
        return template;
    }
}
