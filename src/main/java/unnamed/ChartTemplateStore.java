package unnamed;

import java.util.Map;

/**
 * The chart templates a chart loads from when the user has no layout of their own: a template per
 * instrument id and a default one, and the saved chart schemes (SavedChartConfig text) by id with
 * a default scheme.
 */
public interface ChartTemplateStore {
    /** Instrument id to template XML. */
    Map getTemplates();

    String getDefaultTemplate();

    /** Scheme id to SavedChartConfig text. */
    Map<Integer, String> getSchemes();

    String getDefaultScheme();
}
